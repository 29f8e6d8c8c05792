// Stand-in for Transferee's transition style: fades the viewer in when it opens.
package com.hitomi.tilibrary.style.anim;

import android.view.View;

public class TransitionAnimator {
    public void animateShow(View root) {
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(300).start();
    }
}
