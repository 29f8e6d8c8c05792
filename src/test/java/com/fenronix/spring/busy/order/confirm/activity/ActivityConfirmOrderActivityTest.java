/*
 * Exercises confirming an activity package order: the preview shown, the contact check, the
 * submitted order, and a quantity change that fetches the price again. A plain FragmentActivity
 * made before each test serves as the launcher, and the intent it records builds the confirm
 * screen. Each test stubs preview and confirm first, waits for the preview's text, then fills the
 * form with the agreement box ticked before submitting. A confirm reply with is_need_pay "0" leads
 * on to the payment-free screen.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.pay.free.PayFreeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying an activity's package: the chosen specs, the contact, and an order that needs no payment. */
@RunWith(RobolectricTestRunner.class)
public class ActivityConfirmOrderActivityTest {
    /**
     * One spec, sp1 at 199 with 5 left, and a payment amount of 0; the second test swaps that
     * amount for 398, which is 2 × 199.
     */
    static final String PREVIEW = "{\"option\":{\"sell_start_date\":\"2026-01-01\",\"sell_end_date\":\"2026-12-31\"},"
            + "\"bill\":{\"activity_name\":\"亲子温泉季\",\"payment_amount\":\"0\"},\"other\":{\"service_provider\":\"商家\"},"
            + "\"activity_info\":{\"sku_specs\":[{\"specs_id\":\"sp1\",\"specs_name\":\"双人套餐\",\"sold_price\":\"199\",\"num\":5}]}}";
    @Rule
    public final Answers answers = new Answers().loggedIn();
    private FragmentActivity caller;

    @Before
    public void start() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void ordersTheChosenSpecsForTheContactAndGoesOnWithoutPaying() {
        answers.on("/api_v3/ShopOrder/preview", PREVIEW).on("/api_v3/ShopOrder/confirm", "{\"order_id\":\"o3\",\"is_need_pay\":\"0\"}");
        // The specs go in as a JSON string with quantity 2; the preview body must carry a1 as
        // sku_id and sp1.
        ActivityConfirmOrderActivity.launch(caller, "a1", 6, "[{\"suit_id\":\"sp1\",\"quantity\":2}]", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityConfirmOrderActivity screen = Robolectric.buildActivity(ActivityConfirmOrderActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "亲子温泉季"));
        // The validity line joins sell_start_date and sell_end_date from option.
        assertTrue(Answers.shows(root, "活动有效期：2026-01-01至2026-12-31"));
        String preview = answers.request("/api_v3/ShopOrder/preview").getBody().readUtf8();
        assertTrue(preview, preview.contains("\"sku_id\":\"a1\"") && preview.contains("sp1"));

        screen.findViewById(R.id.ctb_agreement).performClick();
        ((EditText) screen.findViewById(R.id.et_person)).setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_person)).setText("赵六");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.btn_submit).performClick();

        String order = answers.request("/api_v3/ShopOrder/confirm").getBody().readUtf8();
        // The suits travel as a string inside the JSON body, so their quotes arrive escaped.
        assertTrue(order, order.contains("\"link_name\":\"赵六\"") && order.contains("\"link_phone\":\"13800138000\"")
                && order.contains("{\\\"suit_id\\\":\\\"sp1\\\",\\\"quantity\\\":2}"));
        // The next screen starts only after the confirm reply is handled, so the test waits for
        // it.
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayFreeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plusOnAPackageThenConfirmSendsTheNewQuantity() {
        answers.on("/api_v3/ShopOrder/preview", PREVIEW).on("/api_v3/ShopOrder/confirm", "{\"order_id\":\"o4\",\"is_need_pay\":\"0\"}");
        ActivityConfirmOrderActivity.launch(caller, "a1", 6, "[{\"suit_id\":\"sp1\",\"quantity\":1}]", null);
        ActivityConfirmOrderActivity screen = Robolectric.buildActivity(ActivityConfirmOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View list = screen.findViewById(R.id.rlv);
        Answers.waitFor(() -> Answers.shows(list, "双人套餐"));
        // Stubbed again before the tap, so the preview fetched after the plus returns 398.
        answers.on("/api_v3/ShopOrder/preview", PREVIEW.replace("\"payment_amount\":\"0\"", "\"payment_amount\":\"398\""));
        Answers.click(list, "+");
        Answers.waitFor(() -> Answers.shows(screen.findViewById(R.id.tv_pay), "398"));

        screen.findViewById(R.id.ctb_agreement).performClick();
        ((EditText) screen.findViewById(R.id.et_person)).setText("赵六");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.btn_submit).performClick();
        String order = answers.request("/api_v3/ShopOrder/confirm").getBody().readUtf8();
        // Starting from quantity 1, one plus makes the 2 sent in the order.
        assertTrue(order, order.contains("{\\\"suit_id\\\":\\\"sp1\\\",\\\"quantity\\\":2}"));
    }
}
