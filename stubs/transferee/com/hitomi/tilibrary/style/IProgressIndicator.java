// Stand-in for Transferee's per-page loading progress indicator interface.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IProgressIndicator {
    void onStart(FrameLayout page);

    void onFinish(FrameLayout page);
}
