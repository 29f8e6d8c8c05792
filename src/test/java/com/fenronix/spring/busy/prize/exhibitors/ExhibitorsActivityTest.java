/*
 * Starts the exhibitor booth screen through its start helper with category e1 and one canned seat
 * list holding a free seat A1 and a sold seat A2. The test checks that the request carries the
 * category, that the sold seat is disabled and the free one enabled, and that committing without a
 * pick shows a toast. After seat 1 is picked, the commit is expected to open the order
 * confirmation with the seat id and category as extras.
 */
package com.fenronix.spring.busy.prize.exhibitors;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.exhibitors.ConfirmExhibitorsOrderActivity;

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
public class ExhibitorsActivityTest {
    /**
     * Two seats at the same price that differ only in is_sold, "0" for seat 1 and "1" for seat 2.
     */
    static final String SEATS = "{\"list\":["
            + "{\"seat_id\":\"1\",\"price\":\"1000\",\"original_price\":\"\",\"status\":1,\"is_sold\":\"0\",\"type_name\":\"标准\",\"seat_no\":\"A1\",\"describe\":\"\"},"
            + "{\"seat_id\":\"2\",\"price\":\"1000\",\"original_price\":\"\",\"status\":1,\"is_sold\":\"1\",\"type_name\":\"标准\",\"seat_no\":\"A2\",\"describe\":\"\"}],"
            + "\"category_info\":{\"introduction\":\"展会\",\"company\":\"主办方\",\"link_name\":\"王\",\"phone\":\"13800138000\",\"planar_graph\":[],\"effect_drawing\":[]}}";
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void aFreeSeatIsPickedAndASoldOneIsNot() {
        answers.on("/api_v3/Exhibitors/detail_list", SEATS);
        ExhibitorsActivity.start(RuntimeEnvironment.getApplication(), "e1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExhibitorsActivity screen = Robolectric.buildActivity(ExhibitorsActivity.class, intent).setup().get();

        assertTrue(answers.request("/api_v3/Exhibitors/detail_list").getBody().readUtf8().contains("\"category_id\":\"e1\""));
        TextView seat1 = screen.findViewById(R.id.seat1View);
        // Waiting for seat 2 to be disabled shows the seat answer has been applied, so seat 1's
        // enabled state is read after the data arrived.
        Answers.waitFor(() -> !screen.findViewById(R.id.seat2View).isEnabled());
        assertTrue(seat1.isEnabled());

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        screen.findViewById(R.id.exhibitorCommitView).performClick();
        assertEquals("请先选择展位", ShadowToast.getTextOfLatestToast());
        seat1.performClick();
        // After the pick the commit button's text begins with the seat's price, 1000.
        assertTrue(((TextView) screen.findViewById(R.id.exhibitorCommitView)).getText().toString().startsWith("1000"));

        SystemClock.sleep(300);
        screen.findViewById(R.id.exhibitorCommitView).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmExhibitorsOrderActivity.class.getName(), order.getComponent().getClassName());
        // "data" holds the seat_id of the picked seat and "tag" the category id given to start.
        assertEquals("1", order.getStringExtra("data"));
        assertEquals("e1", order.getStringExtra("tag"));
    }
}
