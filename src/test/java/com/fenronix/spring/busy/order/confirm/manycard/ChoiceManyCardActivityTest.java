/*
 * Robolectric test for the screen that lists an order's multi-use cards and returns the one
 * picked. It builds the intent by hand with the card list and a preselected id, lays out the list
 * so that rows exist, taps another card, confirms, and reads the activity result.
 */
package com.fenronix.spring.busy.order.confirm.manycard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean.BillBean.ManyCardDiscountBean;
import com.fenronix.spring.busy.home.Answers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing one of the order's multi-use cards (a screen that nothing in the app opens yet). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceManyCardActivityTest {

    @Test
    public void showsTheCardsAndHandsBackTheOneChosen() {
        // Two cards parsed with Gson into the bean type the screen reads from the list extra. min
        // and max show as the range after each card's title.
        ArrayList<ManyCardDiscountBean> cards = new Gson().fromJson("[{\"order_detail_id\":\"m1\",\"activity_title\":\"温泉次卡\",\"min\":\"2\",\"max\":\"5\","
                + "\"discount_name\":\"次卡抵扣\"},{\"order_detail_id\":\"m2\",\"activity_title\":\"客房次卡\",\"min\":\"1\",\"max\":\"3\",\"discount_name\":\"房卡抵扣\"}]",
                new TypeToken<ArrayList<ManyCardDiscountBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceManyCardActivity.class);
        intent.putParcelableArrayListExtra("list", cards);
        // The data extra names the card already chosen, m1.
        intent.putExtra("data", "m1");
        ChoiceManyCardActivity screen = Robolectric.buildActivity(ChoiceManyCardActivity.class, intent).setup().get();
        RecyclerView list = screen.rlv;
        // The list is measured and laid out by hand so its rows are created before they are
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        assertTrue(Answers.shows(list, "温泉次卡 2-5次") && Answers.shows(list, "房卡抵扣"));

        // Rows are matched by text rather than by position, and the row showing the second card's
        // title is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Answers.shows(list.getChildAt(i), "客房次卡")) list.getChildAt(i).performClick();
        }
        // After the tap, the summary on the screen shows the chosen card's discount_name.
        assertTrue(Answers.shows(screen.getWindow().getDecorView(), "优惠折扣    房卡抵扣"));
        screen.findViewById(R.id.choice_many_card_ok).performClick();
        // Runs the main looper so work posted by the confirm tap finishes before the result is
        // read.
        ShadowLooper.idleMainLooper();

        // The screen must finish with RESULT_OK and the newly chosen card's id m2, not the
        // preselected m1.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("m2", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }
}
