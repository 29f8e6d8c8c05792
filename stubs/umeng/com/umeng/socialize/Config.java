// Stand-in for Umeng U-Share (social share service, not rebuilt): which mini-program build a
// share opens.
package com.umeng.socialize;

public class Config {
    /** 0 release, 1 test, 2 preview. */
    public static int miniType;

    public static void setMiniTest() {
        miniType = 1;
    }

    public static void setMiniPreView() {
        miniType = 2;
    }
}
