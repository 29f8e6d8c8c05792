package com.fenronix.spring.busy.order.confirm.room;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRoomOrderActivityTest {
    static final String PREVIEW = "{\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉酒店\"},"
            + "\"product\":{\"product_id\":\"r1\",\"name\":\"豪华大床房\",\"tags\":[\"含早\",\"大床\"],\"show_unit\":\"1间\"},"
            + "\"other\":{\"tips\":\"入住需登记\",\"service_provider\":\"本服务由酒店提供\"},"
            + "\"option\":{\"quantity\":1,\"resident\":[]},\"rule\":[\"不可加床\"],"
            + "\"bill\":{\"product_name\":\"豪华大床房\",\"product_total_amount\":\"299\",\"payment_amount\":\"299\"}}";
    @Rule
    public final Answers answers = new Answers();

    private ConfirmRoomOrderActivity open() {
        answers.on("/api_v3/Order/preview", PREVIEW);
        ConfirmRoomOrderActivity.launch(RuntimeEnvironment.getApplication(), "r1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfirmRoomOrderActivity screen = Robolectric.buildActivity(ConfirmRoomOrderActivity.class, intent).setup().get();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "豪华大床房"));
        return screen;
    }

    private static void submit(ConfirmRoomOrderActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void showsTheRoomOrderAndSubmitsTheOrderRequest() {
        ConfirmRoomOrderActivity screen = open();
        String preview = answers.request("/api_v3/Order/preview").getBody().readUtf8();
        assertTrue(preview, preview.contains("\"product_id\":\"r1\"") && preview.contains("\"sku_type\":4"));
        View root = screen.getWindow().getDecorView();
        assertTrue(Answers.shows(root, "云上温泉酒店") && Answers.shows(root, "含早 · 大床") && Answers.shows(root, "不可加床"));

        answers.on("/api_v3/Order/confirm", "{\"order_id\":\"o9\",\"is_need_pay\":\"1\"}");
        screen.findViewById(R.id.ctb_agreement).performClick();
        screen.residents.get(0).setName("张三");
        submit(screen, "13800138000");

        String order = answers.request("/api_v3/Order/confirm").getBody().readUtf8();
        assertTrue(order, order.contains("\"phone\":\"13800138000\"") && order.contains("\"resident\":[\"张三\"]")
                && order.contains("\"product_id\":\"r1\"") && order.contains("\"estimated_at\""));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPhoneOrAMissingGuestNameStopsTheOrderWithItsMessage() {
        ConfirmRoomOrderActivity screen = open();
        screen.findViewById(R.id.ctb_agreement).performClick();

        submit(screen, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        submit(screen, "13800138000");
        assertEquals("每间须填写1人姓名", ShadowToast.getTextOfLatestToast());
        for (okhttp3.mockwebserver.RecordedRequest r : answers.requests) {
            assertTrue(!r.getPath().contains("/Order/confirm"));
        }
    }
}
