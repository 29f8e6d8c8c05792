package com.fenronix.spring.busy;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.busy.activity.promotion.GiveFragment;
import com.fenronix.spring.busy.activity.promotion.collage.CollageDialog;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens recreated, as on rotation, with their pages and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedFragmentsTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    /** Builds the screen that start opens, keeping its controller to recreate it. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Consumer<AppCompatActivity> start) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(host);
        return Robolectric.buildActivity(type, CardScreens.nextIntent(host)).setup();
    }

    private static View dialog(FragmentActivity screen, String tag) {
        Answers.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void theGiftAndGroupBuyDialogsKeepWhatTheyShow() {
        answers.on("/api_v3/PromotionCollage/getCollageLayer", "{\"collage_id\":\"k1\",\"nick_name\":\"小王\",\"diff_num\":\"1\",\"end_time_stamp\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        GiveFragment.show(screen.get().getSupportFragmentManager(), GsonUtils.fromJson("{\"gift_sku_name\":[\"浴巾\"]}", PromotionBean.class));
        CollageDialog.show("k1", screen.get().getSupportFragmentManager());
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "CollageDialog"), "参与小王的拼单"));

        screen.recreate();
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "GiveFragment"), "1.浴巾") && Answers.shows(dialog(screen.get(), "CollageDialog"), "参与小王的拼单"));
        assertEquals(2, answers.count("/api_v3/PromotionCollage/getCollageLayer"));
        assertTrue(answers.request("/api_v3/PromotionCollage/getCollageLayer").getBody().readUtf8().contains("\"collage_id\":\"k1\""));
    }

    @Test
    public void theRedPacketTabStillAsksForRedPackets() {
        answers.on("/api_v3/RedPacket/userRedPacket", "{\"list\":[{\"name\":\"新人红包\",\"red_packet_id\":\"p1\",\"worth\":\"5\"}],\"current_page\":1,\"total_page\":1}");
        ActivityController<CouponAndRedActivity> wallet = open(CouponAndRedActivity.class, host -> CouponAndRedActivity.open(host, "r1", true));
        CardScreens.row(wallet.get().getWindow().getDecorView(), "新人红包");

        wallet.recreate();
        CardScreens.row(wallet.get().getWindow().getDecorView(), "新人红包");
        assertEquals(2, answers.count("/api_v3/RedPacket/userRedPacket"));
        assertTrue(answers.request("/api_v3/RedPacket/userRedPacket").getBody().readUtf8().contains("\"r_id\":\"r1\""));
    }
}
