/*
 * Tests the sign-up form, which every test opens the same way: @Before registers the product
 * answer, starts SignUpActivity with "a1" and waits for the title to show. One test commits step
 * by step and expects the company, contact name and phone checks to fire in that order, with no
 * submit request recorded. The other fills valid fields and expects a submit carrying them and the
 * screen to finish.
 */
package com.fenronix.spring.busy.prize.signup;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    /**
     * The title in this answer is what start waits for before any test body runs.
     */
    static final String DATA = "{\"title\":\"金汤奖参会报名\",\"share_img\":\"\",\"banner\":\"\",\"remarks\":\"\",\"tagging\":\"\",\"payment\":\"\",\"payment_remarks\":\"\","
            + "\"attend_product\":[],\"attend_information\":{\"id\":\"\",\"user_id\":\"\",\"session\":\"\",\"company\":\"\",\"name\":\"\",\"phone\":\"\","
            + "\"delegates\":\"\",\"total\":\"\",\"more\":\"\",\"email\":\"\",\"tax_number\":\"\",\"title\":\"\"}}";
    @Rule
    public final Answers answers = new Answers();
    private SignUpActivity screen;

    @Before
    public void start() throws Exception {
        answers.on("/api_v3/GoldIndex/attendProduct", DATA);
        screen = Robolectric.buildActivity(SignUpActivity.class, new Intent().putExtra("data", "a1")).setup().get();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "金汤奖参会报名"));
    }

    /** The commit button takes one click in 200 ms (QMUI's throttle), so the clock moves on first. */
    private void commit() {
        SystemClock.sleep(300);
        screen.findViewById(R.id.commitView).performClick();
    }

    /**
     * Fills a form field by its id, replacing whatever text it held.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        commit();
        assertEquals("请填写您的单位名称", ShadowToast.getTextOfLatestToast());
        type(R.id.inputCompanyView, "汤泉集团");
        commit();
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.inputPerson1View, "张三");
        // 123 lets the name check pass so the phone check is the one reached, and three digits are
        // expected to be refused as a phone number.
        type(R.id.inputPhone1View, "123");
        commit();
        assertEquals("请填写联系人正确的手机号", ShadowToast.getTextOfLatestToast());
        // No recorded request may have hit the submit path, so each refused commit must have
        // stopped before sending.
        for (okhttp3.mockwebserver.RecordedRequest r : answers.requests) {
            assertTrue(!r.getPath().contains("attendProductSub"));
        }
    }

    @Test
    public void aFilledFormIsSentAndClosesTheScreen() {
        // The submit answer is the JSON literal null, and the screen is still expected to finish.
        answers.on("/api_v3/GoldIndex/attendProductSub", "null");
        type(R.id.inputCompanyView, "汤泉集团");
        type(R.id.inputPerson1View, "张三");
        type(R.id.inputPhone1View, "13800138000");
        commit();

        String body = answers.request("/api_v3/GoldIndex/attendProductSub").getBody().readUtf8();
        // Company is checked as a JSON pair, while the contact name is only searched for as text
        // in the body.
        assertTrue(body, body.contains("\"company\":\"汤泉集团\"") && body.contains("张三"));
        Answers.waitFor(screen::isFinishing);
    }
}
