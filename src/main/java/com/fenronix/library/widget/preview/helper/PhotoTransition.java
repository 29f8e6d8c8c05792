/*
 * Moves a view between a thumbnail's rectangle and its own layout position by scaling it about its
 * centre and translating it. animateIn and animateOut take the thumbnail as a ViewLocation and run
 * a ViewPropertyAnimator. transitionIn and transitionOut take the thumbnail as a View, measure it
 * on screen through locate, and let a ChangeTransform transition animate the property changes. The
 * in-methods share coverThumbnail for their starting state, and transitionOut uses it for its end
 * state.
 */
package com.fenronix.library.widget.preview.helper;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.location.ViewLocation;

/**
 * Moves a full-screen photo from its thumbnail and back.
 */
public class PhotoTransition {
    /**
     * Length in milliseconds of all four animations.
     */
    private static final long DURATION = 300;

    /**
     * Grows the view from the thumbnail's place on the screen to its own.
     *
     * @param imageSize the image's full-screen size, as ImageSizeHelper gives it
     */
    public static void animateIn(View view, int[] imageSize, ViewLocation thumbnail, Animator.AnimatorListener listener) {
        coverThumbnail(view, imageSize, thumbnail);
        view.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).setListener(listener).start();
    }

    /**
     * Shrinks the view back onto the thumbnail's place on the screen.
     */
    public static void animateOut(View view, int[] imageSize, ViewLocation thumbnail, Animator.AnimatorListener listener) {
        // The same maths as coverThumbnail, but animated rather than set at once.
        float scale = thumbnail.getWidth() / (float) imageSize[0];
        view.animate().scaleX(scale).scaleY(scale)
                .translationX(thumbnail.getX() + thumbnail.getWidth() / 2f - view.getWidth() / 2f)
                .translationY(thumbnail.getY() + thumbnail.getHeight() / 2f - view.getHeight() / 2f)
                .setDuration(DURATION).setListener(listener).start();
    }

    private static void coverThumbnail(View view, int[] imageSize, ViewLocation thumbnail) {
        // Example: a thumbnail 270 px wide and an image width of 1080 give a scale of 0.25. With
        // the thumbnail at x 100 and a view 1080 wide, translationX is 100 + 135 - 540 = -305. For
        // a view laid out at the origin, that puts its centre on the thumbnail's centre.
        float scale = thumbnail.getWidth() / (float) imageSize[0];
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(thumbnail.getX() + thumbnail.getWidth() / 2f - view.getWidth() / 2f);
        view.setTranslationY(thumbnail.getY() + thumbnail.getHeight() / 2f - view.getHeight() / 2f);
    }

    /**
     * The view's position on screen and its current size, in the form that coverThumbnail reads.
     */
    private static ViewLocation locate(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        ViewLocation location = new ViewLocation();
        location.setX(position[0]);
        location.setY(position[1]);
        location.setWidth(view.getWidth());
        location.setHeight(view.getHeight());
        return location;
    }

    /**
     * Starts the target over the thumbnail view and moves it to its own place.
     */
    public static void transitionIn(View thumbnail, View target, Transition.TransitionListener listener) {
        // The outer post runs after layout, when the target has its width. Max(1, width) keeps the
        // scale from dividing by zero when it has none.
        target.post(() -> {
            if (thumbnail != null) {
                coverThumbnail(target, new int[]{Math.max(1, target.getWidth())}, locate(thumbnail));
            }
            // ChangeTransform records its start values, the covering state, when
            // beginDelayedTransition is called. The resets after it become the end values.
            target.post(() -> {
                Transition transition = new ChangeTransform().setDuration(DURATION);
                if (listener != null) {
                    transition.addListener(listener);
                }
                TransitionManager.beginDelayedTransition((ViewGroup) target.getParent(), transition);
                target.setTranslationX(0);
                target.setTranslationY(0);
                target.setScaleX(1);
                target.setScaleY(1);
            });
        });
    }

    /**
     * Moves the target onto the thumbnail view; the listener hears when it is there.
     */
    public static void transitionOut(View thumbnail, View target, ItemClickListener<Object> listener) {
        Transition transition = new ChangeTransform().setDuration(DURATION);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (listener != null) {
                    listener.onItemClick(transition);
                }
            }
        });
        // Must come before the property changes so that they are animated rather than applied at
        // once. Without a thumbnail the view shrinks to nothing about its centre.
        TransitionManager.beginDelayedTransition((ViewGroup) target.getParent(), transition);
        if (thumbnail != null) {
            coverThumbnail(target, new int[]{Math.max(1, target.getWidth())}, locate(thumbnail));
        } else {
            target.setScaleX(0);
            target.setScaleY(0);
        }
    }
}
