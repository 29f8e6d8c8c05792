/*
 * Checks that the application Robolectric creates is App and that startup readied both preferences
 * and the database. A string stored under "site" must read back, and a search item inserted
 * through the DAO session must be the first one listed.
 */
package com.fenronix.spring;

import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.api.bean.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startingTheAppReadiesPreferencesAndTheSearchHistory() {
        assertTrue(BApplication.getInstance() instanceof App);
        SpUtils.putString("site", "3");
        assertEquals("3", SpUtils.getString("site"));

        App.getDaoSession().getSearchItemDao().insertOrReplace(new SearchItem("温泉"));
        assertEquals("温泉", App.getDaoSession().getSearchItemDao().queryBuilder().list().get(0).getName());
    }
}
