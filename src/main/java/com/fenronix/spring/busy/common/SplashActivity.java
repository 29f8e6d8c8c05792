/*
 * Decides at launch whether to show the privacy agreement, close at once, or move on to the main
 * screen after a short delay. onCreate picks the route from the "code" and "data" intent extras.
 * Without code 100, it uses the shared launch state and the "first_install" preference instead,
 * and leaves delayMs at -1 when no timed jump is wanted. onStart schedules the jump for any
 * non-negative delayMs after subtracting the time already spent, and onStop cancels it, so the
 * pending Runnable runs only while the screen is visible.
 */
package com.fenronix.spring.busy.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenronix.library.AppLaunchState;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.PushManager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.dialog.AgreementDialog;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity implements CancelAdapt {

    /**
     * Main-thread handler used only to post and cancel jumpRunnable; scheduleJump and onStop both
     * remove it first, so at most one jump stays queued.
     */
    Handler handler = new Handler();
    Runnable jumpRunnable = this::goToMain;
    /**
     * Milliseconds left before the jump: -1 means no timed jump, so onStart skips it, while 0 or
     * more is passed to scheduleJump; goToMain also reads it to choose the exit animation.
     */
    private int delayMs;
    /**
     * Wall-clock time the current countdown began; it stays 0 until first set, which keeps
     * updateRemainingDelay from subtracting anything.
     */
    private long startTime;

    /**
     * 根据参数统一处理跳转。
     * ms > 0  → 延时跳转
     * ms <= 0 → 立即跳转
     */
    private void scheduleJump(int ms) {
        handler.removeCallbacks(jumpRunnable);
        if (ms > 0) {
            handler.postDelayed(jumpRunnable, ms);
            // Recorded after posting so a later onStart can work out how much of ms has already
            // passed.
            startTime = System.currentTimeMillis();
        } else {
            goToMain();
        }
    }

    public static void resetSession() {
        // Resets the shared launch state that routeOnLaunch checks before deciding to finish.
        AppLaunchState.getInstance().reset();
    }

    /**
     * 启动分发：决定是否展示隐私弹窗或直接进入主页
     */
    private void routeOnLaunch() {
        LogUtils.debug(logTag, "launcher");
        // When the shared state is already marked launched, this instance closes without
        // navigating.
        if (AppLaunchState.getInstance().isLaunched()) {
            finish();
        } else if (SpUtils.getBoolean("first_install", true)) {
            // delayMs stays -1 on this path, so onStart schedules nothing until the dialog's
            // answer arrives.
            showPrivacyDialog();
        } else {
            markInstalled();
            // Starts the 250 ms clock now; onStart, which follows onCreate, subtracts the time
            // spent since then before scheduling.
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 标记启动状态，并设置跳转延时
     */
    private void markInstalled() {
        AppLaunchState.getInstance().setLaunched(true);
        // 250 is at least 200, so a jump scheduled without much lag uses the fade-out animation in
        // goToMain.
        delayMs = 250;
    }

    /**
     * 首次安装流程完成：标记启动状态并按延时进入主页
     */
    private void completeFirstInstall() {
        markInstalled();
        // Scheduled directly because onStart has already run by the time the user answers the
        // dialog.
        scheduleJump(delayMs);
    }

    private void goToMain() {
        // The fade is used only when delayMs is at least 200: 250 scheduled 60 ms late becomes 190
        // and gets no animation, and the immediate path with -1 gets none either.
        MainActivity.start(this, 100, delayMs >= 200 ? R.anim.splash_fade_out : 0);
        // Zeroed so that any later onStart would schedule only an immediate jump, not a fresh
        // countdown.
        delayMs = 0;
        finish();
    }

    public static void startWithLogin(Context context) {
        // Clears stored login data first, then starts the splash screen with an immediate jump and
        // the login screen as a new task.
        AppUtils.clearLoginData();
        startSplash(context);
        BaseActivity.startNewTask(context, LoginActivity.class);
    }

    private void updateRemainingDelay() {
        if (startTime > 0) {
            // Example: delayMs 250 with 60 ms since startTime gives 190; after 400 ms it would be
            // -150, which is clamped to 0 so the jump runs at once.
            int remaining = (int) (delayMs - (System.currentTimeMillis() - startTime));
            delayMs = remaining < 0 ? 0 : remaining;
        }
    }

    private void showPrivacyDialog() {
        AgreementDialog.Builder builder = new AgreementDialog.Builder(this);
        builder.setCallback(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean agreed) {
                // On agreement, the flag is stored so later launches skip the dialog, push setup
                // runs now that consent is given, and the timed jump is scheduled; declining
                // closes the screen.
                if (agreed) {
                    SpUtils.putBoolean("first_install", false);
                    PushManager.getInstance(getApplication()).initUmeng();
                    completeFirstInstall();
                } else {
                    finish();
                }
            }
        });
        AgreementDialog dialog = builder.build();
        dialog.show();
    }

    public static void startSplash(Context context) {
        // Code 100 with delay -1 sends onCreate straight to the main screen, without the privacy
        // check.
        startSplashWithExtras(context, -1, 100);
    }

    public static void startSplashWithExtras(Context context, int delay, int code) {
        AppLaunchState.getInstance().reset();
        Intent intent = new Intent();
        // "data" carries the delay in ms, and "code" selects the direct route in onCreate, which
        // reacts only to 100.
        intent.putExtra("data", delay);
        intent.putExtra("code", code);
        BaseActivity.startActivityClearTask(context, intent, SplashActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the default close animation for every finish, including the one goToMain
        // triggers.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 by default, so onStart does nothing unless one of the routes below sets a
        // non-negative delay.
        delayMs = -1;
        if (getIntent().getIntExtra("code", 0) == 100) {
            int delay = getIntent().getIntExtra("data", -1);
            // With code 100, a positive delay is left for onStart to schedule; any other value
            // marks the session launched and jumps now.
            if (delay > 0) {
                delayMs = delay;
            } else {
                AppLaunchState.getInstance().setLaunched(true);
                goToMain();
            }
        } else {
            routeOnLaunch();
        }
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first start and on each return to the foreground, resuming the countdown that
        // onStop cancelled.
        if (delayMs >= 0) {
            updateRemainingDelay();
            scheduleJump(delayMs);
        }
    }

    @Override
    protected void onStop() {
        // Cancels the pending jump while the screen is hidden so the main screen is not opened
        // from the background; onStart reposts the remaining time.
        handler.removeCallbacks(jumpRunnable);
        super.onStop();
    }

    @Override
    public void onBackPressed() {

    }
}
