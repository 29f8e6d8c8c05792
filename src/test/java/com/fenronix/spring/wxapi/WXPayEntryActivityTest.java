/*
 * Checks that WXPayEntryActivity hands a WeChat pay answer to the listener on the
 * WXPayResultHelper singleton and then finishes. It also checks that an intent lacking the SDK
 * token key reaches no listener. The intent is built by hand with the SDK's message extras and
 * checksum. The helper is released after each test, so that a listener cannot carry over into the
 * next one.
 */
package com.fenronix.spring.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's answer to a pay request comes back through this screen to the pay screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void release() {
        WXPayResultHelper.getInstance().release();
    }

    /** The intent WeChat sends back: the answer, signed with the SDK's own check sum. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(answer);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", "pay");
        intent.putExtra("_mmessage_sdkVersion", 1);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed by the SDK's own routine over the same content, version and
        // package as the extras above, so it passes the SDK's check. Changing one of them without
        // the others makes the check fail.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("pay", 1, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void handsWeChatsAnswerToThePayScreenAndIgnoresOthers() {
        List<BaseResp> answers = new ArrayList<>();
        WXPayResultHelper.getInstance().setListener(answers::add);

        // create() alone is enough, because the answer is handled and the screen finishes during
        // onCreate.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-2)).create().get();
        assertTrue(entry.isFinishing());
        assertEquals(1, answers.size());
        assertEquals(-2, answers.get(0).errCode);

        Intent forged = fromWeChat(0);
        forged.removeExtra("wx_token_key");
        Robolectric.buildActivity(WXPayEntryActivity.class, forged).create();
        // The count is still one, because the intent without the token key was dropped.
        assertEquals(1, answers.size());
    }
}
