/*
 * Recreation tests for dialog fragments, tabbed pages and a confirm screen, plus two helpers that
 * the sibling test classes import. open makes a host activity, lets the start call record an
 * intent from it, and builds the target screen from that intent. It returns the controller so the
 * test can call recreate. dialog waits for a fragment under a tag and returns the decor view of
 * its dialog window. Each test waits for shown text, recreates, and waits again. It then checks
 * how many requests each path got and what the bodies carried.
 */
package com.fenronix.spring.busy;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.activity.promotion.GiveFragment;
import com.fenronix.spring.busy.activity.promotion.collage.CollageDialog;
import com.fenronix.spring.busy.activity.promotion.collage.CollageFragment;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;
import com.fenronix.spring.busy.mine.integral.mall.confirm.ConfirmOrderActivity;
import com.fenronix.spring.busy.mine.integral.record.MyIntegralRecordActivity;
import com.fenronix.spring.busy.mine.vipCard.VipCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens recreated, as on rotation, with their pages and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedFragmentsTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    /** Builds the screen that start opens, keeping its controller to recreate it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Consumer<AppCompatActivity> start) {
        // A bare AppCompatActivity serves as the caller, because the start methods take an
        // activity to launch from.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(host);
        // The intent comes from the host through CardScreens.nextIntent, so the built screen
        // receives whatever extras the start call put in it.
        return Robolectric.buildActivity(type, CardScreens.nextIntent(host)).setup();
    }

    static View dialog(FragmentActivity screen, String tag) {
        // Fragment transactions are committed asynchronously, so findFragmentByTag can return null
        // until the commit runs. Polling waits for it.
        Answers.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The cast expects the tagged fragment to be a DialogFragment whose dialog already exists.
        // The decor view is the root that text searches walk.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void theGiftAndGroupBuyDialogsKeepWhatTheyShow() {
        // System.currentTimeMillis() / 1000 + 3600 gives a Unix time in seconds, one hour from
        // now.
        answers.on("/api_v3/PromotionCollage/getCollageLayer", "{\"collage_id\":\"k1\",\"nick_name\":\"小王\",\"diff_num\":\"1\",\"end_time_stamp\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}")
                .on("/api_v3/PromotionCollage/getCanJoinCollageList", "[{\"collage_id\":\"k2\",\"nick_name\":\"小李\"}]");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The gift dialog takes its data as an object, parsed here from JSON with a single gift
        // name.
        GiveFragment.show(screen.get().getSupportFragmentManager(), GsonUtils.fromJson("{\"gift_sku_name\":[\"浴巾\"]}", PromotionBean.class));
        CollageDialog.show("k1", screen.get().getSupportFragmentManager());
        CollageFragment.show(screen.get().getSupportFragmentManager(), "s1", "c1");
        // Only the two dialogs that load from the API are awaited before recreation.
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "CollageDialog"), "参与小王的拼单") && Answers.shows(dialog(screen.get(), "CollageFragment"), "小李"));

        screen.recreate();
        // The single gift name is expected back numbered, as "1.浴巾".
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "GiveFragment"), "1.浴巾") && Answers.shows(dialog(screen.get(), "CollageDialog"), "参与小王的拼单")
                && Answers.shows(dialog(screen.get(), "CollageFragment"), "小李"));
        // Two calls per path, one for each activity instance, so both network dialogs loaded again
        // after recreation.
        assertEquals(2, answers.count("/api_v3/PromotionCollage/getCollageLayer"));
        assertTrue(answers.request("/api_v3/PromotionCollage/getCollageLayer").getBody().readUtf8().contains("\"collage_id\":\"k1\""));
        assertEquals(2, answers.count("/api_v3/PromotionCollage/getCanJoinCollageList"));
        String body = answers.request("/api_v3/PromotionCollage/getCanJoinCollageList").getBody().readUtf8();
        // The "s1" and "c1" given to CollageFragment.show must be sent as sku_id and promotion_id.
        assertTrue(body, body.contains("\"sku_id\":\"s1\"") && body.contains("\"promotion_id\":\"c1\""));
    }

    @Test
    public void theRedPacketTabStillAsksForRedPackets() {
        answers.on("/api_v3/RedPacket/userRedPacket", "{\"list\":[{\"name\":\"新人红包\",\"red_packet_id\":\"p1\",\"worth\":\"5\"}],\"current_page\":1,\"total_page\":1}");
        ActivityController<CouponAndRedActivity> wallet = open(CouponAndRedActivity.class, host -> CouponAndRedActivity.open(host, "r1", true));
        CardScreens.row(wallet.get().getWindow().getDecorView(), "新人红包");

        wallet.recreate();
        CardScreens.row(wallet.get().getWindow().getDecorView(), "新人红包");
        // One request for each instance.
        assertEquals(2, answers.count("/api_v3/RedPacket/userRedPacket"));
        // The "r1" passed to CouponAndRedActivity.open must still reach a request body as r_id.
        assertTrue(answers.request("/api_v3/RedPacket/userRedPacket").getBody().readUtf8().contains("\"r_id\":\"r1\""));
    }

    @Test
    public void thePointsRecordTabKeepsItsFilterAndAnOpenExchangeTipCloses() {
        answers.on("/api_v3/integralRecord/getUserIntegralList", "{\"list\":[{\"sku_name\":\"订单奖励\",\"integral\":\"100\",\"status\":2}],\"current_page\":1,\"total_page\":1}");
        // Built directly, without a start intent or extras.
        ActivityController<MyIntegralRecordActivity> record = Robolectric.buildActivity(MyIntegralRecordActivity.class).setup();
        CardScreens.row(record.get().getWindow().getDecorView(), "订单奖励");
        record.recreate();
        CardScreens.row(record.get().getWindow().getDecorView(), "订单奖励");
        assertEquals(2, answers.count("/api_v3/integralRecord/getUserIntegralList"));
        // "type":2 is the filter that the tab must keep sending.
        assertTrue(answers.request("/api_v3/integralRecord/getUserIntegralList").getBody().readUtf8().contains("\"type\":2"));

        answers.on("/api_v3/IntegralMallOrder/preview", "{\"option\":{},\"bill\":{\"quantity\":1,\"sell_type\":\"1\",\"integral_num\":\"500\",\"payment_amount\":\"9.9\"},"
                + "\"product_info\":{\"name\":\"汤山门票\"}}");
        // The preview must produce "500积分+¥9.9" from integral_num 500 and payment_amount 9.9.
        ActivityController<ConfirmOrderActivity> confirm = open(ConfirmOrderActivity.class, host -> ConfirmOrderActivity.Companion.start(host, "s1", "", 1));
        Answers.waitFor(() -> Answers.shows(confirm.get().findViewById(R.id.payMoneyView), "500积分+¥9.9"));
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the tip's double-show guard is a static
        // Tapping commit opens the tip dialog, which is then awaited by its tag.
        CardScreens.tap(confirm.get().findViewById(R.id.commitView));
        dialog(confirm.get(), "TipsDialogFragment");

        // its callback, which sends the order, is not kept, so the tip closes instead of confirming nothing
        confirm.recreate();
        Answers.waitFor(() -> confirm.get().getSupportFragmentManager().findFragmentByTag("TipsDialogFragment") == null
                && Answers.shows(confirm.get().findViewById(R.id.payMoneyView), "500积分+¥9.9"));
        // Zero confirm calls show that no order was sent during recreation.
        assertEquals(0, answers.count("/api_v3/IntegralMallOrder/confirm"));
    }

    @Test
    public void theVipCardPagesKeepTheirLevels() {
        // The user is at level 1 with growth 50, the next level is 2 and needs 200, and both
        // levels are listed under hotel_level.
        answers.on("/api_v3/MemberInfo/getUserLevel", "{\"user_level\":{\"id\":\"1\",\"member_grade\":\"1\",\"growth\":\"50\"},"
                + "\"next_level\":{\"id\":\"2\",\"member_grade\":\"2\",\"member_name\":\"白银\",\"growth\":\"200\"},\"grade_msg\":\"成长值说明\","
                + "\"hotel_level\":[{\"id\":\"1\",\"member_grade\":\"1\",\"member_name\":\"青铜\",\"growth\":\"0\"},"
                + "{\"id\":\"2\",\"member_grade\":\"2\",\"member_name\":\"白银\",\"growth\":\"200\"}]}");
        ActivityController<VipCardActivity> vip = open(VipCardActivity.class, host -> BaseActivity.startNewTask(host, VipCardActivity.class));
        // member_grade "2" and member_name "白银" are expected to read "V2白银" on the next-level
        // page.
        Answers.waitFor(() -> Answers.shows(vip.get().findViewById(R.id.vipCardViewPager), "V2白银"));

        vip.recreate();
        // After recreation the level 1 page and the growth needed for level 2 must both show
        // again.
        Answers.waitFor(() -> Answers.shows(vip.get().findViewById(R.id.vipCardViewPager), "V1青铜")
                && Answers.shows(vip.get().findViewById(R.id.vipCardViewPager), "需要200成长值"));
    }
}
