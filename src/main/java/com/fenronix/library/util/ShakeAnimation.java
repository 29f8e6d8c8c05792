/*
 * Builds a short vertical shake animation for a view.
 */
package com.fenronix.library.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ShakeAnimation {
    /**
     * 创建抖动动画
     *
     * @param counts 震动次数
     * @return 抖动动画
     */
    public static Animation createShake(int counts) {

        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        // CycleInterpolator repeats the 10-pixel Y move counts times within 250 ms, so the view
        // swings above and below its position.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(250);
        return translateAnimation;
    }
}
