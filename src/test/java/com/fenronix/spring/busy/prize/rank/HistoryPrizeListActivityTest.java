/*
 * Walks the award history screens against canned answers. One test lists a finished session, opens
 * RankDetailActivity by clicking its name, and checks the id and session sent in the ranking
 * request and the names shown. Another makes the ranking request fail and expects the server's
 * message on screen. The third starts PrizeH5Activity, calls its JS bridge's goDetail directly,
 * and checks the exhibitor detail screen's request and texts.
 */
package com.fenronix.spring.busy.prize.rank;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.prize.PrizeH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryPrizeListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    /**
     * Each call takes the next started-activity intent from the application, so it must follow the
     * start it is meant to read.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFinishedSessionOpensItsWinners() {
        // The session entry has status "1", and the test expects the list to show 立即查看 for it.
        answers.on("/api_v3/awardedList/index", "{\"list\":[{\"id\":\"a1\",\"session\":\"9\",\"img\":\"\",\"awarded_date\":\"2026-01-01\",\"status\":\"1\",\"name\":\"第九届金汤奖\"}],"
                + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}")
                .on("/api_v3/awardedList/list", "{\"banner_img\":[],\"list\":[{\"id\":\"r1\",\"name\":\"十佳温泉\",\"child\":[{\"id\":\"h1\",\"name\":\"汤山温泉\"}]}]}");
        View history = Robolectric.buildActivity(HistoryPrizeListActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(history, "第九届金汤奖"));
        assertTrue(Answers.shows(history, "立即查看"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        Answers.click(history, "第九届金汤奖");
        Intent intent = next();
        assertEquals(RankDetailActivity.class.getName(), intent.getComponent().getClassName());
        View detail = Robolectric.buildActivity(RankDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        String body = answers.request("/api_v3/awardedList/list").getBody().readUtf8();
        // The list entry's id a1 and session 9 go out as awardedList_id and session.
        assertTrue(body, body.contains("\"awardedList_id\":\"a1\"") && body.contains("\"session\":\"9\""));
        Answers.waitFor(() -> Answers.shows(detail, "汤山温泉"));
        // 第九届金汤奖 cannot come from the ranking answer, which lacks it, so the detail screen must
        // take the title from what the list click passed on.
        assertTrue(Answers.shows(detail, "十佳温泉") && Answers.shows(detail, "第九届金汤奖"));
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() {
        // The ranking path is given an error answer carrying 榜单未公布, which the screen is then
        // expected to show.
        answers.fail("/api_v3/awardedList/list", "榜单未公布");
        // Starting through the launcher goes straight to the ranking screen without opening the
        // history list.
        RankDetailActivity.Launcher.launch(RuntimeEnvironment.getApplication(), "a1", "9", "第九届金汤奖");
        View detail = Robolectric.buildActivity(RankDetailActivity.class, next()).setup().get().getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(detail, "榜单未公布"));
    }

    @Test
    public void thePrizePageOpensAnExhibitorsDetail() {
        answers.on("/api_v3/GoldIndex/exhibitorsDetails", "{\"id\":\"e1\",\"session\":\"9\",\"seat_no\":\"A1\",\"name\":\"汤泉设备展台\",\"logo\":\"\",\"img\":\"\","
                + "\"address\":\"展馆A区\",\"phone\":\"13800138000\",\"details\":\"<p>展台介绍</p>\",\"website\":\"\",\"is_deleted\":\"0\",\"create_at\":\"\",\"update_at\":\"\"}");
        PrizeH5Activity.Companion.start(RuntimeEnvironment.getApplication(), "https://h5.example/prize", "金汤奖");
        PrizeH5Activity page = Robolectric.buildActivity(PrizeH5Activity.class, next()).setup().get();

        // goDetail is called on a bridge built over the page, as page script would call it, and A1
        // is expected back as seat_no in the detail request.
        new PrizeH5Activity.JsBridge(page).goDetail("A1");
        Intent intent = next();
        assertEquals(ExhibitionHotelDetailActivity.class.getName(), intent.getComponent().getClassName());
        View detail = Robolectric.buildActivity(ExhibitionHotelDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(answers.request("/api_v3/GoldIndex/exhibitorsDetails").getBody().readUtf8().contains("\"seat_no\":\"A1\""));
        Answers.waitFor(() -> Answers.shows(detail, "展馆A区"));
        assertTrue(Answers.shows(detail, "汤泉设备展台"));
    }
}
