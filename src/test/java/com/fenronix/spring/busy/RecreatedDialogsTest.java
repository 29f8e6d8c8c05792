package com.fenronix.spring.busy;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.api.bean.v3.PromotionResultBean;
import com.fenronix.spring.busy.activity.ActivityListActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.widget.dialog.HelpSuccessDialog;
import com.fenronix.spring.widget.dialog.ToastDialog;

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

/** Screens recreated, as on rotation, with their lists and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {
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
    public void theToastAndTheHelpResultKeepWhatTheyShow() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the toast's double-show guard is a static
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ToastDialog.show("兑换成功!", 60000, screen.get().getSupportFragmentManager(), null, null);
        HelpSuccessDialog.Companion.show(screen.get().getSupportFragmentManager(),
                GsonUtils.fromJson("{\"help_amount\":\"5\",\"reward_amount\":\"0\"}", PromotionResultBean.class));
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "PromotionSuccessDialog"), "恭喜您为好友助力了5元"));

        screen.recreate();
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "TipsDialog"), "兑换成功!")
                && Answers.shows(dialog(screen.get(), "PromotionSuccessDialog"), "恭喜您为好友助力了5元"));
    }

    @Test
    public void theFlashSaleListStillAsksForItsCategory() {
        answers.on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_id\":\"s1\",\"sku_name\":\"汤泉双人票\"}],\"current_page\":1,\"total_page\":1}");
        ActivityController<ActivityListActivity> list = open(ActivityListActivity.class, host -> ActivityListActivity.start(host, 7));
        CardScreens.row(list.get().getWindow().getDecorView(), "汤泉双人票");

        list.recreate();
        CardScreens.row(list.get().getWindow().getDecorView(), "汤泉双人票");
        assertEquals(2, answers.count("/api_v3/sku/mallSkuList"));
        assertTrue(answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8().contains("\"sku_type\":7"));
    }
}
