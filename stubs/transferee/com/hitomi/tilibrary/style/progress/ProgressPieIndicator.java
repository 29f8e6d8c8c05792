// Stand-in for Transferee's ProgressPieIndicator: a spinner on a page while its image loads.
package com.hitomi.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    @Override
    public void onStart(FrameLayout page) {
        // An indeterminate spinner here; Transferee's indicator draws a pie that fills with load
        // progress.
        ProgressBar bar = new ProgressBar(page.getContext());
        bar.setTag(this);
        page.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onFinish(FrameLayout page) {
        View bar = page.findViewWithTag(this);
        if (bar != null) page.removeView(bar);
    }
}
