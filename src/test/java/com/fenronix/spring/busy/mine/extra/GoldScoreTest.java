package com.fenronix.spring.busy.mine.extra;

import android.content.Intent;

import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.extra.gold.GoldCertificateActivity;
import com.fenronix.spring.busy.mine.extra.score.ScoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertTrue;

/** The gold member's certificate and the scoring of an order (the gold evaluation). */
@RunWith(RobolectricTestRunner.class)
public class GoldScoreTest {
    private final Answers server = new Answers();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void theCertificateShowsTheMembersNameAndText() {
        GoldCertificateActivity.start(RuntimeEnvironment.getApplication(), "王五", "金牌体验官");
        GoldCertificateActivity screen = started(GoldCertificateActivity.class);
        waitShows(screen, "王五");
        waitShows(screen, "金牌体验官");
    }

    @Test
    public void scoringShowsTheOrdersQuestions() {
        server.on("/api_v2/evaluate/gold_evaluate", "{\"name\":\"王五\",\"hotel_name\":\"温泉酒店\",\"awards\":[],"
                + "\"use_awards\":[{\"id\":\"p1\",\"content\":\"金奖\",\"choice\":true}],\"question\":[{\"id\":\"g1\",\"title\":\"服务\","
                + "\"content\":\"\",\"type\":1,\"son\":[{\"id\":\"q1\",\"title\":\"前台热情\",\"content\":\"5\",\"type\":1,\"son\":[]}]}]}");
        // as an order's detail opens it
        BaseActivity.startActivityClearTask(RuntimeEnvironment.getApplication(), new Intent().putExtra("data", "o1"), ScoreActivity.class);
        ScoreActivity screen = started(ScoreActivity.class);
        assertTrue(server.request("/api_v2/evaluate/gold_evaluate").getBody().readUtf8().contains("\"order_id\":\"o1\""));
        waitShows(screen, "温泉酒店");
        waitShows(screen, "金奖");
        waitShows(screen, "前台热情");
    }
}
