/*
 * Covers the exhibition seat order page and both ways on from it: personal payment through the pay
 * screen, or company transfer to a result page with bank details. open stubs the preview, starts
 * the screen with a seat id and category id, and returns once the title shows; fill types the form
 * and taps confirm. Which screen follows depends on the pay_pattern in the confirm reply, and the
 * chosen channel goes out as pay_type_id. The first test goes on to pay from the balance on the
 * pay screen.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.pay.PayResultActivity;
import com.fenronix.spring.busy.pay.exhibitors.PayActivity;
import com.fenronix.spring.busy.pay.publi.OrderPublicPayResultActivity;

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

/** Buying exhibition seats: the order page, its checks, and the two ways on to paying. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmExhibitorsOrderActivityTest {
    /**
     * One seat, s1, in A区 number 12 at 500; reused in the preview and the unpaid replies.
     */
    static final String SEATS = "[{\"seat_id\":\"s1\",\"price\":\"500\",\"original_price\":\"800\",\"status\":1,\"is_sold\":\"0\","
            + "\"type_name\":\"A区\",\"seat_no\":\"12\",\"describe\":\"\"}]";
    /**
     * Two pay channels: the first with only a name, the second carrying the company account shown
     * on the page.
     */
    static final String PREVIEW = "{\"category_info\":{\"name\":\"温泉博览会\",\"start_date\":\"2026-05-01\",\"end_date\":\"2026-05-03\","
            + "\"address\":\"会展中心\",\"describe\":\"标准展位\"},\"integral\":\"50\",\"total_money\":\"500\",\"seat_info\":" + SEATS + ","
            + "\"pay_channel\":[{\"name\":\"个人\"},{\"name\":\"对公\",\"info\":{\"name\":\"温泉公司\",\"bank_name\":\"某银行\",\"account\":\"6222\"}}]}";
    @Rule
    public final Answers answers = new Answers();

    private ConfirmExhibitorsOrderActivity open() {
        answers.on("/api_v3/ExhibitorsOrders/preview", PREVIEW);
        // s1 and k1; k1 is sent as category_id in the preview body.
        ConfirmExhibitorsOrderActivity.start(RuntimeEnvironment.getApplication(), "s1", "k1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfirmExhibitorsOrderActivity screen = Robolectric.buildActivity(ConfirmExhibitorsOrderActivity.class, intent).setup().get();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "温泉博览会"));
        return screen;
    }

    /**
     * An empty company name stops the submit with its toast.
     */
    private static void fill(ConfirmExhibitorsOrderActivity screen, String company) {
        ((EditText) screen.findViewById(R.id.et_company)).setText(company);
        ((EditText) screen.findViewById(R.id.et_person)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.tv_confirm_go_pay).performClick();
    }

    @Test
    public void showsTheSeatsAndGoesOnToPayTheOrder() {
        ConfirmExhibitorsOrderActivity screen = open();
        View root = screen.getWindow().getDecorView();
        RecyclerView seats = screen.findViewById(R.id.recycler_view);
        // Measures the seat list 1000 px wide so its rows are bound before their text is read.
        seats.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1000, seats.getMeasuredHeight());
        // The seat row joins type_name and seat_no with a colon; the account line comes from the
        // second channel's info.
        assertTrue(Answers.shows(seats, "A区：12") && Answers.shows(root, "50积分") && Answers.shows(root, "开户名称:温泉公司"));
        assertTrue(answers.request("/api_v3/ExhibitorsOrders/preview").getBody().readUtf8().contains("\"category_id\":\"k1\""));
        answers.on("/api_v2/contact/ticket", "{\"content\":\"展后开具发票\"}");
        Answers.click(root, "发票说明");
        Answers.waitFor(() -> Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "展后开具发票"));

        fill(screen, "");
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        // Stubbed after the rejected try; pay_pattern 1 leads to the exhibitors pay screen.
        answers.on("/api_v3/ExhibitorsOrders/confirm", "{\"order_id\":\"o7\",\"pay_pattern\":\"1\"}");
        fill(screen, "某某展览公司");

        String order = answers.request("/api_v3/ExhibitorsOrders/confirm").getBody().readUtf8();
        // With no channel tapped, pay_type_id is 1.
        assertTrue(order, order.contains("\"company\":\"某某展览公司\"") && order.contains("\"pay_type_id\":1") && order.contains("\"seat_id\":\"s1\""));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());

        // The balance of 900 covers the 500.00 due; answer reports is_pay 1, and the result screen
        // is expected next.
        answers.on("/api_v3/ExhibitorsOrders/unpaid", "{\"order_id\":\"o7\",\"pay_price\":\"500.00\",\"expire_at\":\"600\","
                + "\"seat_info\":" + SEATS + ",\"member_info\":{\"balance\":\"900\"},\"pay_channel\":[{\"id\":3,\"valid\":\"1\"}]}")
                .on("/api_v3/ExhibitorsOrders/paid", "{}").on("/api_v3/ExhibitorsOrders/answer", "{\"is_pay\":\"1\"}");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        // The balance line shows pay_price after its label and two spaces.
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "余额支付  ¥ 500.00"));
        pay.findViewById(R.id.pay_view).performClick();
        // A non-empty URL shows the paid request was made.
        assertTrue(answers.request("/api_v3/ExhibitorsOrders/paid").getRequestUrl().toString().length() > 0);
        Answers.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingByTransferShowsTheCompanyAccount() {
        ConfirmExhibitorsOrderActivity screen = open();
        // Tapping the company channel before confirming sends pay_type_id 2.
        screen.findViewById(R.id.company_pay_root_view).performClick();
        // pay_pattern 2 leads to the transfer result page, where msg1 and msg2 are shown on two
        // lines, as checked below.
        answers.on("/api_v3/ExhibitorsOrders/confirm", "{\"order_id\":\"o8\",\"pay_pattern\":\"2\",\"msg1\":\"请转账\",\"msg2\":\"三日内\","
                + "\"company_account\":{\"name\":\"温泉公司\",\"bank_name\":\"某银行\",\"account\":\"6222\"}}");
        fill(screen, "某某展览公司");

        assertTrue(answers.request("/api_v3/ExhibitorsOrders/confirm").getBody().readUtf8().contains("\"pay_type_id\":2"));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPublicPayResultActivity.class.getName(), next.getComponent().getClassName());
        OrderPublicPayResultActivity result = Robolectric.buildActivity(OrderPublicPayResultActivity.class, next).setup().get();
        assertTrue(Answers.shows(result.getWindow().getDecorView(), "请转账\n三日内"));
    }
}
