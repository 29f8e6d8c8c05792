package com.fenronix.spring.busy.order.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import org.junit.After;
import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    static final String ORDERS = "{\"list\":[{\"order_id\":\"o1\",\"sku_type\":1,\"status\":1,\"status_name\":\"待付款\","
            + "\"hotel_name\":\"云上温泉\",\"sku_name\":\"双人票\",\"number\":\"2\",\"pay_money\":\"198\",\"expire_at\":600}],"
            + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}";
    @Rule
    public final Answers answers = new Answers();

    @Before
    public void start() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void stop() throws Exception {
        RefundTipDialog.dismissCurrent();
        SpUtils.putBoolean("IS_LOGIN", false);
    }

    private View open(int tab) {
        OrderListActivity.startWithData(RuntimeEnvironment.getApplication(), tab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        return screen.getWindow().getDecorView();
    }

    @Test
    public void showsTheOrdersOfTheTabFromTheServerAndCancelsOne() {
        answers.on("/api_v3/order/index", ORDERS);
        View root = open(1);

        Answers.waitFor(() -> Answers.shows(root, "云上温泉"));
        String asked = answers.request("/api_v3/order/index").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"navigation_status\":\"1\""));
        assertTrue(Answers.shows(root, "2张  双人票") && Answers.shows(root, "去支付"));

        answers.on("/api_v3/order/cancel", "{}");
        int loads = answers.count("/api_v3/order/index");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the buttons take no click in their first 200 ms
        root.findViewById(R.id.tvCheckIn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Answers.shows(confirm.getWindow().getDecorView(), "确定取消该订单？"));
        confirm.findViewById(R.id.tv_confirm).performClick();

        String cancel = answers.request("/api_v3/order/cancel").getBody().readUtf8();
        assertTrue(cancel, cancel.contains("\"order_id\":\"o1\"") && cancel.contains("\"sku_type\":\"1\""));
        Answers.waitFor(() -> answers.count("/api_v3/order/index") > loads);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutAsksToLogInAndLoadsNothing() {
        SpUtils.putBoolean("IS_LOGIN", false);
        View root = open(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, root.findViewById(R.id.login_root).getVisibility());
        assertEquals(0, answers.count("/api_v3/order/index"));
    }

    @Test
    public void aThirdPartyHotelPackageIsHandedOnOnlyAfterTheShopOrderIsMade() {
        answers.on("/api_v3/order/index", "{\"list\":[{\"order_id\":\"o2\",\"sku_type\":6,\"status\":2,\"status_name\":\"待使用\","
                + "\"third_type\":\"hotel\",\"hotel_name\":\"山居酒店\",\"sku_name\":\"度假套餐\","
                + "\"order_detail\":[{\"name\":\"度假套餐\",\"is_appointment\":1}]}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/ShopOrder/create_shop_order", "{\"code\":200}");
        View root = open(2);
        Answers.waitFor(() -> Answers.shows(root, "预约"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(R.id.item_order_tag3).performClick();
        String made = answers.request("/api_v3/ShopOrder/create_shop_order").getBody().readUtf8();
        assertTrue(made, made.contains("\"order_id\":\"o2\""));
        Answers.waitFor(() -> ShadowToast.showedToast("您还没有安装微信"));
    }

    @Test
    public void aRefusedRefundCheckShowsWhyAndReloadsTheList() {
        answers.on("/api_v3/order/index", ORDERS.replace("\"status\":1,", "\"status\":2,\"is_refund\":1,"))
                .on("/api_v3/order/checkRefund", "{\"valid\":\"0\"}");
        View root = open(2);
        Answers.waitFor(() -> Answers.shows(root, "申请退款"));
        int loads = answers.count("/api_v3/order/index");

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(R.id.tvCheckIn).performClick();
        String check = answers.request("/api_v3/order/checkRefund").getBody().readUtf8();
        assertTrue(check, check.contains("\"order_id\":\"o1\"") && check.contains("\"sku_type\":\"1\""));
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法申请退款"));
        Answers.waitFor(() -> answers.count("/api_v3/order/index") > loads);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
