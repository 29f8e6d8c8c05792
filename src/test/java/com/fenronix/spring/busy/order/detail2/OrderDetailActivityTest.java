/*
 * Robolectric tests for the order screens in this package, each built from the intent that a
 * Companion start helper has just fired. Each test registers a canned reply, calls start, passes
 * the captured intent to open, and then waits for visible text, since the reply arrives later.
 * DETAIL is one complete flat order object, and several tests change it with String.replace to
 * alter or add fields.
 */
package com.fenronix.spring.busy.order.detail2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.detail2.integral.IntegralOrderDetailActivity;
import com.fenronix.spring.busy.order.detail2.suit.SwitchSuitActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /**
     * Because the object is flat and has a single closing brace, replacing that brace appends
     * fields at its end; a nested object here would break that trick.
     */
    static final String DETAIL = "{\"order_id\":\"o1\",\"sku_type\":6,\"status\":2,\"status_name\":\"待使用\",\"sku_name\":\"亲子套票\","
            + "\"link_name\":\"张三\",\"link_phone\":\"13800138000\",\"total_money\":\"298\",\"pay_money\":\"298\",\"pay_type\":\"微信\","
            + "\"create_at\":\"2026-12-01 10:00\",\"number\":\"2\"}";
    @Rule
    public final Answers answers = new Answers();

    /**
     * Takes the last intent the application started, so it must run right after the matching start
     * call; a start with no open after it leaves an intent queued for the next call.
     */
    private static <T extends Activity> View open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        return root;
    }

    @Test
    public void showsTheOrderFromTheServer() {
        answers.on("/api_v3/order/show", DETAIL);
        // The request check below shows that the sku type argument is sent as a string and the
        // third argument as category_id.
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 6, "c1", false);
        View root = open(OrderDetailActivity.class);

        Answers.waitFor(() -> Answers.shows(root, "亲子套票") && Answers.shows(root, "待使用"));
        String asked = answers.request("/api_v3/order/show").getBody().readUtf8();
        // asked is passed as the message, so a failure prints the whole body.
        assertTrue(asked, asked.contains("\"order_id\":\"o1\"") && asked.contains("\"sku_type\":\"6\"") && asked.contains("\"category_id\":\"c1\""));
        // The phone number is shown masked, keeping only its first three and last four digits.
        assertTrue(Answers.shows(root, "张三") && Answers.shows(root, "138****8000"));
    }

    @Test
    public void aValueStartsRightOfItsLabel() {
        answers.on("/api_v3/order/show", DETAIL);
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 6, "c1", false);
        View root = open(OrderDetailActivity.class);
        Answers.waitFor(() -> Answers.shows(root, "张三"));
        // Advancing the main looper lets a layout pass give the rows real bounds; without it the
        // widths stay zero.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the rows out

        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "张三", View.FIND_VIEWS_WITH_TEXT);
        // The value's parent holds its label, so the label is looked up inside that row and not
        // across the whole screen.
        View value = found.get(0), label = ((View) value.getParent()).findViewById(R.id.title_text);
        assertEquals("联系人：", ((TextView) label).getText().toString());
        // A positive width proves that the value was laid out, and the edge comparison allows the
        // label and the value to touch but not overlap.
        assertTrue(value.getWidth() > 0 && label.getRight() <= value.getLeft());
    }

    @Test
    public void aSpringOrderShowsItsTicketRow() {
        // Makes the order sku type 1 and appends an arrival time and a tag list; the wait expects
        // the quantity of 2 written with an x in front.
        answers.on("/api_v3/order/show", DETAIL.replace("\"sku_type\":6", "\"sku_type\":1").replace("}", ",\"sku_arrival_time\":\"12月5日入园\",\"sku_tag\":[\"含早\"]}"));
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 1, "c1", false);
        View root = open(OrderDetailActivity.class);

        Answers.waitFor(() -> Answers.shows(root, "亲子套票") && Answers.shows(root, "x2") && Answers.shows(root, "含早"));
    }

    @Test
    public void integralOrderShowsItsPointsPrice() {
        // Adds points fields; the integral screen writes the quantity of 2 as a total count.
        answers.on("/api_v3/order/show", DETAIL.replace("}", ",\"integral_number\":\"500\",\"is_integral\":1}"));
        IntegralOrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 6, "c1", false);
        View root = open(IntegralOrderDetailActivity.class);

        Answers.waitFor(() -> Answers.shows(root, "亲子套票") && Answers.shows(root, "共2件"));
        assertTrue(Answers.shows(root, "o1"));
    }

    @Test
    public void switchingASuitHandsThePickedDetailBack() {
        // This endpoint replies with a bare array of packages; d1 is passed in as the current one,
        // and d2, at position 1, is the one tapped.
        answers.on("/api_v3/ManyCardOrderDetail/switchPackage", "[{\"order_detail_id\":\"d1\",\"specs_name\":\"单人套餐\"},"
                + "{\"order_detail_id\":\"d2\",\"specs_name\":\"双人套餐\"}]");
        // The switch screen is started for a result, so it needs a host activity to capture that
        // intent.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SwitchSuitActivity.Companion.start(host, "o1", 7, "d1");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        SwitchSuitActivity screen = Robolectric.buildActivity(SwitchSuitActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv);
        Answers.waitFor(() -> Answers.shows(list, "双人套餐"));

        // Lets the list lay out, so a view exists for position 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Tapping a row ends the screen with RESULT_OK and puts that row's order_detail_id in the
        // data extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("d2", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void anUnpaidOrderCountsDownTheTimeLeftToPay() {
        // expire_at is a number here: 125 seconds shows as 02:05, and the second wait needs the
        // view to tick once, to 02:04.
        answers.on("/api_v3/order/show", DETAIL.replace("\"status\":2,\"status_name\":\"待使用\"", "\"status\":1,\"status_name\":\"待付款\",\"expire_at\":125"));
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 6, "c1", false);
        View root = open(OrderDetailActivity.class);

        Answers.waitFor(() -> Answers.shows(root.findViewById(R.id.countDownView), "02:05"));
        Answers.waitFor(() -> Answers.shows(root.findViewById(R.id.countDownView), "02:04"));
    }

    @Test
    public void anOrderWithPurchaseNotesShowsThemUnderTheirTitle() {
        // explain holds HTML; its title appears as a row of the list, and the body is expected
        // inside a web view.
        answers.on("/api_v3/order/show", DETAIL.replace("}", ",\"explain\":\"<p>请提前一天预约</p>\"}"));
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 6, "c1", false);
        RecyclerView rows = open(OrderDetailActivity.class).findViewById(R.id.rlv);

        Answers.waitFor(() -> Answers.shows(rows, "购买须知"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // down to the notes' page, the last row
        // Measuring the list at a fixed width and laying it out by hand gives it real bounds, so
        // the row scrolled to is bound and its web view can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1000, rows.getMeasuredHeight());
        assertTrue(rows.findViewById(R.id.webView) != null);
    }

    @Test
    public void aRoomOrderWithNoCheckOutDateShowsItsCheckInDate() {
        // Sku type 4 with a check-in date and no check-out date; the check expects that date with
        // dots in place of dashes.
        answers.on("/api_v3/order/show", DETAIL.replace("\"sku_type\":6", "\"sku_type\":4").replace("}", ",\"sku_check_in\":\"2026-12-05\"}"));
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 4, "c1", false);
        View root = open(OrderDetailActivity.class);

        Answers.waitFor(() -> Answers.shows(root, "2026.12.05"));
    }
}
