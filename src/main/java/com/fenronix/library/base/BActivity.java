/*
 * Base activity that locks portrait orientation and styles the status bar before inflating the
 * subclass layout. It then lets that layout fit the system windows when the bar is not
 * transparent. Subclasses tune the bar through three overridable hooks. Touches that no view
 * consumes clear focus and hide the soft keyboard.
 */
package com.fenronix.library.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.StatusBarUtils;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Activity基类
 */
public abstract class BActivity extends FragmentActivity implements CustomAdapt {
    /**
     * Set true only in the transparent branch of initStatusBar, so it stays false below API 21 or
     * when a subclass picks a solid colour.
     */
    private boolean transparentStatusBar;

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 设置状态栏颜色（仅在非透明状态栏时使用）
     */
    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * true：透明沉浸状态栏，false：使用状态栏颜色
     */
    protected boolean useTransparentStatusBar() {
        return true;
    }

    /**
     * 是否浅色状态栏
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 状态栏沉浸设置
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (useTransparentStatusBar()) {
                StatusBarUtils.setTransparent(this);
                transparentStatusBar = true;
            } else {
                StatusBarUtils.setColor(this, getStatusBarColor());
            }
            // Light mode is only switched on here; returning false leaves the current mode as it
            // is rather than calling setLightStatusBar(false).
            if (isLightStatusBar()) {
                setLightStatusBar(true);
            }
        }
    }

    public final boolean isTransparentStatusBar() {
        return transparentStatusBar;
    }

    protected void applyFitsSystemWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs after setContentView in onCreate, so child 0 of the content frame is the
            // inflated layout root; with no content set it is null and nothing changes.
            final ViewGroup contentFrameLayout = findViewById(android.R.id.content);
            final View parentView = contentFrameLayout.getChildAt(0);
            if (parentView != null && !useTransparentStatusBar()) {
                parentView.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 设置是否浅色状态栏
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        StatusBarUtils.setLightMode(this, lightStatusBar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and any content inflation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        initStatusBar();
        // A layout id of 0 means the subclass sets its own content; applyFitsSystemWindows then
        // acts only if that content already exists.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        applyFitsSystemWindows();
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // Only a finger lift with a focused view triggers this; when the input method service is
        // available its hide result is returned and super.onTouchEvent is skipped.
        if (view != null && event.getAction() == MotionEvent.ACTION_UP) {
            view.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }
}
