package com.fenronix.spring.busy;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.api.bean.v3.PromotionResultBean;
import com.fenronix.spring.busy.home.Answers;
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

/** Screens recreated, as on rotation, with their lists and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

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
}
