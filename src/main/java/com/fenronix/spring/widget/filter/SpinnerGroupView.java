/*
 * Vertical LinearLayout that holds one full-size SpinnerView and forwards calls to it. show makes
 * this group visible, puts the given view into the spinner as its content and starts the spinner's
 * show. hide, isShowing and the dismiss listener are passed straight to the spinner.
 */
package com.fenronix.spring.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SpinnerGroupView extends LinearLayout {

    private SpinnerView spinnerView;

    public SpinnerGroupView(Context context) {
        this(context, null);
    }

    public SpinnerGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SpinnerGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        spinnerView = new SpinnerView(context);
        addView(spinnerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Stays GONE until the first show call.
        setVisibility(GONE);
    }

    public void hide() {
        // Without this check, hide on a closed spinner would still run its hide path and fire the
        // dismiss listener.
        if (spinnerView.isShowing())
            spinnerView.hide();
    }

    public boolean isShowing() {
        return spinnerView.isShowing();
    }

    public void show(View view, boolean animated) {
        setVisibility(VISIBLE);
        // SpinnerView.addView clears any earlier content, so each show displays only this view.
        spinnerView.addView(view);
        spinnerView.show(animated);
    }

    public void setMarginTop(int top) {
        // The cast holds because init added spinnerView with LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) spinnerView.getLayoutParams();
        layoutParams.topMargin = top;
        spinnerView.setLayoutParams(layoutParams);
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        if(spinnerView != null){
            spinnerView.setOnDismissListener(dismissListener);
        }
    }
}
