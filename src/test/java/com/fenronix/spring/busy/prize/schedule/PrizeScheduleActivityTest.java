/*
 * Loads the prize agenda from one canned day with one plan item, checks that the day, the title
 * and the time range appear, and clicks the title to find its content in the newest dialog.
 */
package com.fenronix.spring.busy.prize.schedule;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrizeScheduleActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theAgendaListsEachDayAndOpensAnItemsContent() {
        answers.on("/api_v3/GoldIndex/schedule", "{\"banner\":\"\",\"list\":[{\"date\":\"10月1日\",\"plan\":["
                + "{\"start_time\":\"09:00\",\"end_time\":\"10:00\",\"title\":\"开幕式\",\"content\":\"嘉宾致辞\",\"valid\":\"1\"}]}]}");
        View screen = Robolectric.buildActivity(PrizeScheduleActivity.class, new Intent()).setup().get().getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(screen, "开幕式"));
        // The time range 09:00-10:00 is start_time and end_time joined with a hyphen.
        assertTrue(Answers.shows(screen, "10月1日") && Answers.shows(screen, "09:00-10:00"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        Answers.click(screen, "开幕式");
        // 嘉宾致辞 is looked for in the latest dialog's window, not on the screen itself.
        assertTrue(Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "嘉宾致辞"));
    }
}
