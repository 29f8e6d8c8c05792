/*
 * Runs the cart checkout screen: it shows the bill from the cart preview, opens the invoice note,
 * rejects a short phone and then submits. The screen is started from the application context with
 * cart ids, and its preview reply fills both the totals and the prefilled contact name. Confirm is
 * stubbed only after the rejected attempt, and the sent body is read back before waiting for the
 * screen to finish.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartConfirmOrderActivityTest {
    /**
     * quantity_count 2, integral 10 and payment_amount 198 feed the 共2件, +10积分 and 合计：¥198 texts;
     * link_name in option is the name later sent.
     */
    static final String PREVIEW = "{\"option\":{\"cart_ids\":\"c1,c2\",\"link_name\":\"王五\"},\"other\":{\"service_provider\":\"本服务由商家提供\"},"
            + "\"preview_list\":[{\"hotel_info\":{\"hotel_id\":\"h1\",\"hotel_name\":\"云上温泉\"},\"goods_list\":[],\"info\":{\"number_count\":\"2\",\"pay_money\":\"198\",\"total_money\":\"198\",\"discount_money\":\"0\"}}],"
            + "\"total_bill\":{\"quantity_count\":\"2\",\"integral\":\"10\",\"payment_amount\":\"198\"}}";
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void showsTheCartsBillAndSubmitsTheOrder() {
        answers.on("/api_v2/OrderLocalLife/preview", PREVIEW);
        CartConfirmOrderActivity.launch(RuntimeEnvironment.getApplication(), new CartConfirmParams().withCartIds("c1,c2"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CartConfirmOrderActivity screen = Robolectric.buildActivity(CartConfirmOrderActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "合计：¥198"));
        assertTrue(Answers.shows(root, "共2件") && Answers.shows(root, "+10积分") && Answers.shows(root, "本服务由商家提供"));
        String preview = answers.request("/api_v2/OrderLocalLife/preview").getBody().readUtf8();
        // business_type 2 is sent though the test never sets it.
        assertTrue(preview, preview.contains("\"cart_ids\":\"c1,c2\"") && preview.contains("\"business_type\":2"));
        // Stubbed before the tap so the invoice dialog has its text to show.
        answers.on("/api_v2/contact/ticket", "{\"content\":\"商家开具发票\"}");
        Answers.click(root, "发票说明");
        Answers.waitFor(() -> Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商家开具发票"));

        ((EditText) screen.findViewById(R.id.etPhoneView)).setText("1380013");
        screen.findViewById(R.id.commitView).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());

        answers.on("/api_v2/OrderLocalLife/confirm", "{\"order_id\":\"o5\"}");
        ((EditText) screen.findViewById(R.id.etPhoneView)).setText("13800138000");
        screen.findViewById(R.id.commitView).performClick();
        String order = answers.request("/api_v2/OrderLocalLife/confirm").getBody().readUtf8();
        // No name is typed, so 王五 comes from the preview's option.
        assertTrue(order, order.contains("\"cart_ids\":\"c1,c2\"") && order.contains("\"link_phone\":\"13800138000\"")
                && order.contains("\"link_name\":\"王五\""));
        Answers.waitFor(screen::isFinishing);
    }
}
