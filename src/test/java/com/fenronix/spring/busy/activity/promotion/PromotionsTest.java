/*
 * Covers the promotions on the product detail screen: gift offers, group buys and help campaigns.
 * open() joins the shared HEAD fields to a test's specs and promotion JSON and registers the
 * result as the mallSkuShow reply. It also keeps the built activity in a field, which dialog()
 * then uses to find a dialog fragment by its tag, so dialog() only works after open(). Each test
 * walks from the detail screen through the dialogs, checking the request bodies sent and the
 * intent started at the end.
 */
package com.fenronix.spring.busy.activity.promotion;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.activity.promotion.help.HelpPromotionDetailActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * Ends with a comma and no closing brace; open() appends the rest and closes the object.
     */
    private static final String HEAD = "{\"sku_id\":\"s1\",\"hotel_id\":\"h1\",\"sku_name\":\"汤泉双人票\",\"sold_price\":\"99\",\"sell_start\":\"sell\",\"countdown\":3600,"
            + "\"sku_explain\":{\"html\":\"<p>说明</p>\",\"buy_rules\":\"<p>须知</p>\"},";
    @Rule
    public final Answers answers = new Answers();
    private FragmentActivity activity;

    private View open(String rest) {
        answers.on("/api_v3/sku/mallSkuShow", HEAD + rest + "}");
        ActivitySkuActivity.start(RuntimeEnvironment.getApplication(), "s1", true, "h1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(ActivitySkuActivity.class, intent).setup().get();
        return activity.getWindow().getDecorView();
    }

    private View dialog(String tag) {
        // The dialog fragment is added after the click is handled, and findFragmentByTag returns
        // null until then, so the test waits before reading its dialog.
        Answers.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void theGiftsOfTheFirstSpecShowAndOpenTheGiveDialog() {
        View screen = open("\"sku_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"周末双人\",\"sold_price\":\"128\",\"num\":\"5\","
                + "\"promotion\":[{\"promotion_type\":\"1\",\"promotion_id\":\"g1\",\"gift_sku_name\":[\"浴巾\",\"拖鞋\"]}]}]");
        // The first spec's two gift names are joined with 、 into one line, and that line is also
        // what gets clicked.
        Answers.waitFor(() -> Answers.shows(screen, "浴巾、拖鞋"));

        Answers.click(screen, "浴巾、拖鞋");
        View give = dialog("GiveFragment");
        // The give dialog numbers each gift from 1.
        Answers.waitFor(() -> Answers.shows(give, "1.浴巾") && Answers.shows(give, "2.拖鞋"));
    }

    @Test
    public void joiningAGroupBuyGoesFromTheListToItsOrder() {
        // The group ends an hour from now, in seconds, so it is still open while the test runs.
        long end = System.currentTimeMillis() / 1000 + 3600;
        // The same collage object serves as the joinable list, the join layer and the detail's
        // collage_list, so the name 小王 and the ids agree on every screen. Its diff_num of 1 is
        // what the join dialog reports as 仅剩1个名额.
        String collage = "{\"collage_id\":\"k1\",\"nick_name\":\"小王\",\"diff_num\":\"1\",\"promotion_id\":\"c1\",\"sku_id\":\"s1\",\"sku_type\":6,"
                + "\"default_specs_id\":\"p1\",\"end_time_stamp\":" + end + "}";
        answers.on("/api_v3/PromotionCollage/getCanJoinCollageList", "[" + collage + "]");
        answers.on("/api_v3/PromotionCollage/getCollageLayer", collage);
        SpUtils.putBoolean("IS_LOGIN", true);
        View screen = open("\"sku_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"周末双人\",\"sold_price\":\"128\",\"num\":\"5\"}],"
                + "\"promotion\":[{\"promotion_type\":\"2\",\"promotion_id\":\"c1\",\"promotion_action\":\"collage\"}],\"collage_list\":[" + collage + "]");
        Answers.waitFor(() -> Answers.shows(screen, "发起拼团") && Answers.shows(screen, "小王"));

        screen.findViewById(R.id.collage_head_view).performClick();
        View list = dialog("CollageFragment");
        String body = answers.request("/api_v3/PromotionCollage/getCanJoinCollageList").getBody().readUtf8();
        // The list request names the product and the group-buy promotion it belongs to.
        assertTrue(body, body.contains("\"sku_id\":\"s1\"") && body.contains("\"promotion_id\":\"c1\""));
        Answers.waitFor(() -> Answers.shows(list, "小王"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past QMUI's click throttle
        Answers.click(list, "去拼单");
        View join = dialog("CollageDialog");
        body = answers.request("/api_v3/PromotionCollage/getCollageLayer").getBody().readUtf8();
        // Joining asks for the layer of the chosen group by its collage_id.
        assertTrue(body, body.contains("\"collage_id\":\"k1\""));
        Answers.waitFor(() -> Answers.shows(join, "参与小王的拼单") && Answers.shows(join, "仅剩1个名额"));

        Answers.click(join, "参与拼单");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data"), next.getStringExtra("data").contains("p1"));
        // The order screen receives the promotion as a serialized PromotionBean with type 2 and
        // the group's id k1 as business id.
        PromotionBean promotion = (PromotionBean) next.getSerializableExtra("show_category");
        assertEquals("2", promotion.getPromotionType());
        assertEquals("k1", promotion.getBusinessId());
    }

    @Test
    public void choosingAHelpSpecStartsAHelpAndOpensIt() {
        // getHelpAmount reports an amount of 0, and the test then expects launchHelp to send
        // use_help_amount "0".
        answers.on("/api_v3/PromotionHelp/getHelpAmount", "{\"amount\":\"0\",\"has_amount\":\"0\"}")
                .on("/api_v3/PromotionHelp/launchHelp", "{\"help_id\":\"hp1\"}");
        SpUtils.putBoolean("IS_LOGIN", true);
        // The first spec has sold all five it had; the second, p2, carries help promotion h9.
        View screen = open("\"sku_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"周末双人\",\"sold_price\":\"128\",\"num\":\"5\",\"sold\":\"5\"},"
                + "{\"specs_id\":\"p2\",\"sku_id\":\"s1\",\"specs_name\":\"平日单人\",\"sold_price\":\"68\",\"num\":\"5\","
                + "\"promotion\":[{\"promotion_type\":\"4\",\"promotion_id\":\"h9\"}]}]");
        Answers.waitFor(() -> Answers.shows(screen, "邀请好友助力"));
        assertTrue(Answers.shows(screen, "已售罄")); // the first spec is sold out

        Answers.click(screen, "邀请好友助力");
        String body = answers.request("/api_v3/PromotionHelp/launchHelp").getBody().readUtf8();
        assertTrue(body, body.contains("\"specs_id\":\"p2\"") && body.contains("\"promotion_id\":\"h9\"") && body.contains("\"use_help_amount\":\"0\""));
        // A one-element array lets the lambda keep the found intent, since a lambda can only
        // capture effectively final locals.
        Intent[] help = new Intent[1];
        Answers.waitFor(() -> {
            // Each call takes one intent off the recorded queue, so intents started before the
            // help screen are passed over until its intent comes up.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && HelpPromotionDetailActivity.class.getName().equals(next.getComponent().getClassName())) help[0] = next;
            return help[0] != null;
        });
        assertEquals("hp1", help[0].getStringExtra("data"));
    }
}
