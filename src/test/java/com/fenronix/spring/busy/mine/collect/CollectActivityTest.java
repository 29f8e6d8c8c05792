/*
 * Checks that a favourite hotel row opens its detail. The favourites reply holds one hotel, and
 * tapping its row must produce an intent for HotelDetailActivity carrying hotel_id h7 in the data
 * extra. Only the intent is inspected; the detail screen is not started.
 */
package com.fenronix.spring.busy.mine.collect;

import android.app.Activity;
import android.content.Intent;

import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.mine.card.CardScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void aFavouriteHotelOpensItsDetail() {
        // A single page with one item: current_page and total_page are both 1.
        answers.on("/api_v2/favorites/index", "{\"list\":[{\"hotel\":{\"hotel_id\":\"h7\",\"name\":\"汤山温泉酒店\",\"city\":\"南京\"}}],"
                + "\"current_page\":1,\"total_page\":1}");
        Activity favourites = CardScreens.open(host -> BaseActivity.startNewTask(host, CollectActivity.class));

        CardScreens.tap(CardScreens.row(favourites.getWindow().getDecorView(), "汤山温泉酒店"));
        Intent detail = CardScreens.nextIntent(favourites);
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h7", detail.getStringExtra("data"));
    }
}
