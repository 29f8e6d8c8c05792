/*
 * Checks how layoutFacilities arranges facility entries into list rows, feeding it eight named
 * entries parsed with Gson and inspecting the rows it appends.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.App;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.busy.hotel.detail.entry.ExpandableGroupItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FacilityLayoutHelperTest {

    @Test
    public void facilitiesFillTwoRowsOfThreeAndTheRestFoldIntoOneGroup() {
        ArrayList<FacilitiesEntry> facilities = new ArrayList<>();
        for (String name : new String[]{"停车", "WiFi", "早餐", "温泉", "泳池", "健身", "茶室", "棋牌"}) {
            facilities.add(new Gson().fromJson("{\"name\":\"" + name + "\"}", FacilitiesEntry.class));
        }
        List<MultiItemEntity> rows = new ArrayList<>();

        FacilityLayoutHelper.layoutFacilities(facilities, rows);

        // Eight facilities give seven rows: the first six stand alone with inner indices
        // 0,1,2,0,1,2, and the last two go into one ExpandableGroupItem, so 6 + 1 = 7.
        assertEquals(7, rows.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i % 3, ((FacilitiesEntry) rows.get(i)).getInnerIndex());
        }
        assertTrue(rows.get(6) instanceof ExpandableGroupItem);
        List<MultiItemEntity> folded = ((ExpandableGroupItem) rows.get(6)).getSubItems();
        assertEquals(2, folded.size());
        // The last input, 棋牌, is the second folded entry, so input order carries into the group.
        assertEquals("棋牌", ((FacilitiesEntry) folded.get(1)).getName());
    }
}
