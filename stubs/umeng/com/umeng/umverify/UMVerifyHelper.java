// Stand-in for Umeng U-Verify one-tap phone sign-in (sign-in service, not rebuilt): it never
// signs in and shows no login page.
package com.umeng.umverify;

public class UMVerifyHelper {
    public void quitLoginPage() {
    }
}
