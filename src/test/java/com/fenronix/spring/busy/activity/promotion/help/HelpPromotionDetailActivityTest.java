/*
 * Tests the help campaign page against canned PromotionHelp replies, with the rule set to a
 * logged-in user. Each test launches HelpPromotionDetailActivity for help id h1 and builds it from
 * the recorded intent. The first test acts as a friend (is_self 0): it checks that the detail
 * request names h1, helps, and expects the success dialog with the amount from the toHelp reply.
 * The second test acts as the owner and reloads the page through pause and resume after the
 * reply's status changes.
 */
package com.fenronix.spring.busy.activity.promotion.help;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpPromotionDetailActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void aFriendHelpsAndSeesWhatTheHelpWasWorth() {
        // The stage ends an hour from now, in seconds, so its countdown is still running when the
        // page loads.
        long end = System.currentTimeMillis() / 1000 + 3600;
        answers.on("/api_v3/PromotionHelp/getHelpRecordDetail", "{\"is_self\":\"0\",\"explain\":\"\",\"share_user_detail\":{\"nick_name\":\"小汤\",\"photo\":\"\"},"
                + "\"sku_detail\":{\"sku_id\":\"s1\",\"sku_name\":\"汤泉双人票\",\"specs_name\":\"周末双人\",\"sold_price\":\"99\"},"
                + "\"stage_detail\":{\"status\":1,\"stage_num\":2,\"stage_sort\":1,\"stage_percentage\":0.5,\"end_time_stamp\":" + end + ","
                + "\"help_num\":\"3\",\"help_amount\":\"12\",\"need_help_num\":\"2\",\"need_help_amount\":\"8\",\"is_sell_out\":\"0\"},\"help_list\":[]}")
                .on("/api_v3/PromotionHelp/toHelp", "{\"sku_id\":\"s1\",\"help_id\":\"h1\",\"help_amount\":\"5\",\"reward_amount\":\"0\",\"reward_id\":\"\"}");
        HelpPromotionDetailActivity.launch(RuntimeEnvironment.getApplication(), "h1");
        HelpPromotionDetailActivity screen = Robolectric.buildActivity(HelpPromotionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue(answers.request("/api_v3/PromotionHelp/getHelpRecordDetail").getBody().readUtf8().contains("\"help_id\":\"h1\""));
        Answers.waitFor(() -> Answers.shows(root, "立即帮好友助力"));
        // The need_help_num of 2 in the reply is the 2 in the text checked here.
        assertTrue(Answers.shows(root, "小汤") && Answers.shows(root, "汤泉双人票") && Answers.shows(root, "再有2位好友助力可抵"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        Answers.click(root, "立即帮好友助力");
        assertTrue(answers.request("/api_v3/PromotionHelp/toHelp").getBody().readUtf8().contains("\"help_id\":\"h1\""));
        // The dialog is found by tag, and its view must exist before its text can be read; the
        // help_amount of 5 from toHelp shows as 5元.
        Answers.waitFor(() -> {
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PromotionSuccessDialog");
            return dialog != null && dialog.getView() != null && Answers.shows(dialog.getView(), "恭喜您为好友助力了5元");
        });
    }

    @Test
    public void aHelpThatFailedSinceTheLastLoadShowsNoCountdown() {
        // %s takes the stage status, 1 for the first load and 3 for the second. The template holds
        // no other % sign, so String.format changes only that one.
        String detail = "{\"is_self\":\"1\",\"explain\":\"\",\"share_user_detail\":{\"nick_name\":\"小汤\",\"photo\":\"\"},"
                + "\"sku_detail\":{\"sku_id\":\"s1\",\"sku_name\":\"汤泉双人票\",\"specs_name\":\"周末双人\",\"sold_price\":\"99\"},"
                + "\"stage_detail\":{\"status\":%s,\"stage_num\":2,\"stage_sort\":1,\"stage_percentage\":0.5,\"end_time_stamp\":" + (System.currentTimeMillis() / 1000 + 3600) + ","
                + "\"help_num\":\"3\",\"help_amount\":\"12\",\"need_help_num\":\"2\",\"need_help_amount\":\"8\",\"is_sell_out\":\"0\"},\"help_list\":[]}";
        answers.on("/api_v3/PromotionHelp/getHelpRecordDetail", String.format(detail, 1));
        HelpPromotionDetailActivity.launch(RuntimeEnvironment.getApplication(), "h1");
        ActivityController<HelpPromotionDetailActivity> controller = Robolectric.buildActivity(HelpPromotionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View root = controller.get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "邀请好友助力"));

        // The reply is swapped before the pause and resume, so the failed state can only show if
        // the page asks for the detail again on resume.
        answers.on("/api_v3/PromotionHelp/getHelpRecordDetail", String.format(detail, 3));
        controller.pause().resume();
        Answers.waitFor(() -> Answers.shows(root, "助力失败"));
        // In the failed state the countdown container is GONE, not merely emptied.
        assertEquals(View.GONE, root.findViewById(R.id.tempCountDownRootView).getVisibility());
    }
}
