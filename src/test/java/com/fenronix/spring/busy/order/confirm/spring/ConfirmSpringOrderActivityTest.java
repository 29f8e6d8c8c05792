/*
 * Robolectric tests for the hot-spring ticket confirm screen. Each test stubs the day-price and
 * preview replies and opens the screen through start, passing a product and session joined by =-=
 * and a hotel id. It then waits for the ticket name. The tests check what the page shows and
 * sends, the phone check before ordering, the contacts picker and invoice note, the form's row
 * heights, and that a later preview refusal only toasts.
 */
package com.fenronix.spring.busy.order.confirm.spring;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.pay.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hot-spring ticket order: the day's prices first, then the order page, its phone check and the order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmSpringOrderActivityTest {
    /**
     * Preview reply with a session time, a prefilled phone and one refund entry. The refund shows
     * as its name and content joined by a colon.
     */
    static final String PREVIEW = "{\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉\"},"
            + "\"product\":{\"product_id\":\"p1\",\"name\":\"温泉门票\",\"show_unit\":\"1张\",\"back_explain\":[{\"refund_name\":\"退改\",\"refund_content\":\"不可退\"}]},"
            + "\"other\":{\"tips\":\"凭短信入园\",\"service_provider\":\"本服务由景区提供\"},"
            + "\"option\":{\"quantity\":1,\"time\":\"09:00-12:00\",\"phone\":\"13800138000\"},"
            + "\"bill\":{\"product_name\":\"温泉门票\",\"product_total_amount\":\"88\",\"payment_amount\":\"88\"}}";
    @Rule
    public final Answers answers = new Answers();

    /** Opens the confirm screen as the spring's 购买 does, once its order shows. */
    private static ConfirmSpringOrderActivity open() {
        // The first argument splits into product p1 and session t1, as the confirm body shows. h1
        // goes out with the price request.
        ConfirmSpringOrderActivity.start(RuntimeEnvironment.getApplication(), "p1=-=t1", "h1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfirmSpringOrderActivity screen = Robolectric.buildActivity(ConfirmSpringOrderActivity.class, intent).setup().get();
        // Waits for the ticket name so the preview has been bound before views are read.
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "温泉门票"));
        return screen;
    }

    @Test
    public void showsTheTicketOrderAndSubmitsItForTheChosenSession() {
        // The price reply is a list of lists of days. It is registered with the preview and
        // confirm replies before the screen opens.
        answers.on("/api_v3/sku/price", "[[{\"date\":\"2030-01-01\",\"price\":\"88\",\"valid\":\"1\"}]]")
                .on("/api_v3/Order/preview", PREVIEW).on("/api_v3/Order/confirm", "{\"order_id\":\"o2\",\"is_need_pay\":\"1\"}");
        ConfirmSpringOrderActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertTrue(Answers.shows(root, "凭短信入园") && Answers.shows(root, "09:00-12:00") && Answers.shows(root, "退改:不可退"));
        String prices = answers.request("/api_v3/sku/price").getBody().readUtf8();
        // The price request names the product as sku_id, along with the hotel id.
        assertTrue(prices, prices.contains("\"sku_id\":\"p1\"") && prices.contains("\"hotel_id\":\"h1\""));

        // The agreement is ticked first, so the phone check is what stops the three-digit phone.
        // The valid phone then replaces the prefilled one in the order.
        screen.findViewById(R.id.ctb_agreement).performClick();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("138");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900139000");
        screen.findViewById(R.id.btn_submit).performClick();

        String order = answers.request("/api_v3/Order/confirm").getBody().readUtf8();
        // The order carries the typed phone, the product, and session t1.
        assertTrue(order, order.contains("\"phone\":\"13900139000\"") && order.contains("\"product_id\":\"p1\"") && order.contains("\"time\":\"t1\""));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theContactsButtonOpensThePickerAndTheInvoiceNoteShowsItsRule() {
        // An empty price list is enough for the page to open.
        answers.on("/api_v3/sku/price", "[]").on("/api_v3/Order/preview", PREVIEW).on("/api_v2/contact/ticket", "{\"content\":\"入园后开具发票\"}");
        ConfirmSpringOrderActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // With contact permission granted, the contacts text starts an ACTION_PICK intent straight
        // away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Answers.click(root, "通讯录");
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivity().getAction());
        Answers.click(root, "发票说明");
        Answers.waitFor(() -> Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "入园后开具发票"));
    }

    @Test
    public void theRowsUnderTheContactFieldsScrollInTheFormWithTheirHeight() {
        answers.on("/api_v3/sku/price", "[]").on("/api_v3/Order/preview", PREVIEW);
        ConfirmSpringOrderActivity screen = open();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out
        View form = screen.findViewById(R.id.sv_content), agreement = screen.findViewById(R.id.ctb_agreement);
        // The agreement box must sit inside the scroll form. Each row named below must also have
        // height, and its entry name labels a failure.
        assertTrue(Answers.inside(agreement, form) && agreement.getHeight() > 0 && form.getHeight() > 0);
        for (int id : new int[]{R.id.rl_coupon_root, R.id.rl_invoice_root, R.id.tv_change_rule, R.id.tv_buy_rules}) {
            assertTrue(screen.getResources().getResourceEntryName(id), screen.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void aPreviewRefusedAfterTheFirstIsToastedAndTheOrderStaysOpen() {
        answers.on("/api_v3/sku/price", "[[{\"date\":\"2030-01-01\",\"price\":\"88\",\"valid\":\"1\"}]]").on("/api_v3/Order/preview", PREVIEW);
        ConfirmSpringOrderActivity screen = open();

        // Only previews after the first fail. Raising the count with + asks for a new preview,
        // whose refusal is toasted while the submit button and product name stay on screen.
        answers.fail("/api_v3/Order/preview", "库存不足");
        Answers.click(screen.findViewById(R.id.count_selector), "+");
        Answers.waitFor(() -> ShadowToast.showedToast("库存不足"));
        assertTrue(screen.findViewById(R.id.btn_submit).isShown() && screen.findViewById(R.id.tv_product_name).isShown());
    }
}
