/*
 * Paces one-second ticks without drift: init marks the current time, and each getOneTimeMills call
 * moves the target forward by 1000 ms.
 */
package com.fenronix.spring.api.bean;

public final class CountDownHelper {
    private long nextTimeMillis;

    /**
     * Returns the delay until the next tick. Example: init at 5000 and a call at 5200 gives 800; a
     * call at 7300 when the target is 6000 moves it to 7000 and gives -300. Without init the
     * target starts at 0, so the result is hugely negative.
     */
    public final long getOneTimeMills() {
        long mills = System.currentTimeMillis();
        nextTimeMillis += 1000;
        return nextTimeMillis - mills;
    }

    public final void init() {
        nextTimeMillis = System.currentTimeMillis();
    }


}
