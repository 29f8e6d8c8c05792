/*
 * Popup overlay built as a FrameLayout with a tinted full-size scrim and a white content container
 * above it. show drops the content in and fades the scrim in. hide reverses this, and tapping the
 * scrim also calls hide. The animating flag makes show and hideAnimated ignore calls while an
 * animated transition runs. The dismiss listener fires at the start of each hide that is not
 * blocked by that flag.
 */
package com.fenronix.spring.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import com.fenronix.spring.R;

public class SpinnerView extends FrameLayout {

    /**
     * Set at the start of show or hideAnimated. The animation's end callback clears it, or it is
     * cleared at once when no animation runs.
     */
    private boolean animating;
    private DismissListener dismissListener;
    private View scrim;
    private FrameLayout container;
    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        scrim = new View(getContext());
        scrim.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Semi-transparent black, so the screen behind shows through dimmed.
        scrim.setBackgroundColor(Color.parseColor("#77000000"));
        // super.addView is needed because the overridden addView sends views into container, which
        // is still null at this point.
        super.addView(scrim);
        scrim.setOnClickListener(v -> hide());

        container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.WHITE);
        container.setOverScrollMode(OVER_SCROLL_NEVER);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // Added after the scrim, so the FrameLayout draws the content on top of it.
        super.addView(container);
        // Consumes clicks so they don't reach the scrim behind the content
        container.setOnClickListener(v -> {
        });
        setVisibility(GONE);
    }

    @Override
    public void addView(View view) {
        // The container holds at most one child, so new content replaces the old.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(view);
    }

    public void hide() {
        hideAnimated(true);
    }

    public void hideAnimated(boolean animated) {
        if (animating) {
            return;
        }

        animating = true;
        scrim.setVisibility(GONE);
        // The scrim stops taking clicks while hiding, so taps during the fade cannot call hide
        // again.
        scrim.setClickable(false);
        container.setVisibility(GONE);
        if (animated) {
            scrim.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.spinner_fade_out));
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.spinner_drop_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The whole view goes GONE only when the drop-out ends, so isShowing still
                    // returns true while the animation runs.
                    setVisibility(GONE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            container.setAnimation(animation);
        } else {
            animating = false;
            setVisibility(GONE);
        }
        // Runs as soon as hiding begins, before any animation has finished.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(boolean animated) {
        if (animating) {
            return;
        }
        animating = true;
        // This view is made visible before its children, so the scrim and content can appear
        // together.
        setVisibility(VISIBLE);
        scrim.setVisibility(VISIBLE);
        scrim.setClickable(true);
        container.setVisibility(VISIBLE);
        if (animated) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.spinner_drop_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            container.setAnimation(animation);
            scrim.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.spinner_fade_in));
        } else {
            // With no animation there is nothing to wait for, so the flag is cleared at once.
            animating = false;
        }
        // Raises this view above its siblings in the parent, so the overlay covers them.
        bringToFront();
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
