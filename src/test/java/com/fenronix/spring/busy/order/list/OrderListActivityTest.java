package com.fenronix.spring.busy.order.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Before;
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
    private final Answers answers = new Answers();

    @Before
    public void start() throws Exception {
        answers.start();
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void stop() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", false);
        answers.stop();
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
}
