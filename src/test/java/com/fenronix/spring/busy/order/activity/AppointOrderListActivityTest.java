/*
 * Checks the appointment list for one bought card and the detail page it opens. The list screen is
 * started through its own start method, so the intent carrying the order and card ids is taken
 * from the application and used to build the activity. The list reply is grouped as nested arrays;
 * after the rows show, a tap on the first row yields a detail intent whose extras build the detail
 * screen, which makes its own request. The second test opens the detail screen directly for a room
 * appointment that has only a check-in day.
 */
package com.fenronix.spring.busy.order.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.activity.detail.AppointOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointOrderListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void listsTheAppointmentsOfACardAndOpensOne() {
        // Three groups, the middle one empty: a1 and a2 make the two rows counted below, so an
        // empty group adds no row.
        answers.on("/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductList",
                "[[{\"appointment_id\":\"a1\",\"appointment_product_id\":\"p1\",\"sku_name\":\"温泉双人票\",\"check_in\":\"2026-12-20\",\"status\":2}],[],"
                        + "[{\"appointment_id\":\"a2\",\"sku_name\":\"亲子房\",\"check_in\":\"2026-12-24\",\"status\":1}]]");
        AppointOrderListActivity.start(RuntimeEnvironment.getApplication(), "o1", "c1", 6);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppointOrderListActivity screen = Robolectric.buildActivity(AppointOrderListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv);
        Answers.waitFor(() -> Answers.shows(list, "温泉双人票"));
        assertEquals(2, list.getAdapter().getItemCount());
        String asked = answers.request("/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductList").getBody().readUtf8();
        // o1 goes out as order_id and c1 as order_detail_id.
        assertTrue(asked, asked.contains("\"order_id\":\"o1\"") && asked.contains("\"order_detail_id\":\"c1\""));

        // Advances the main looper by one second and runs what is due before the row is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppointOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries appointment_id as "data" and appointment_product_id as "tag";
        // the detail screen's request then sends a1 back as appointment_id.
        assertEquals("a1", detail.getStringExtra("data"));
        assertEquals("p1", detail.getStringExtra("tag"));

        answers.on("/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductInfo",
                "{\"appointment_id\":\"a1\",\"status\":2,\"top_name\":\"待使用\",\"sku_name\":\"温泉双人票\",\"check_in\":\"2026-12-20\"}");
        View root = Robolectric.buildActivity(AppointOrderDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "a1") && Answers.shows(root, "待使用"));
        String asked2 = answers.request("/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductInfo").getBody().readUtf8();
        assertTrue(asked2, asked2.contains("\"appointment_id\":\"a1\""));
    }

    @Test
    public void aRoomAppointmentWithNoCheckOutDayShowsItsCheckInDay() {
        // sub_sku_category_id 4 and no check-out field; the check-in day is then shown as month
        // and day.
        answers.on("/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductInfo",
                "{\"appointment_id\":\"a1\",\"status\":2,\"top_name\":\"待使用\",\"sku_name\":\"亲子房\",\"sub_sku_category_id\":4,\"check_in\":\"2026-12-20\"}");
        AppointOrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "a1", "p1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Robolectric.buildActivity(AppointOrderDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "12月20日"));
    }
}
