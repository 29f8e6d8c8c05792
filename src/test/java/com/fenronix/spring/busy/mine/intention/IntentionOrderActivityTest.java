/*
 * Robolectric checks that the intention order list shows a row from a stubbed answer, and that
 * cancelling it goes through a confirm dialog. The list answer is registered in start() before the
 * screen is built, so the first load already has its data. row() polls the RecyclerView until the
 * stubbed order appears, and each test clicks that row's cancel button and then the dialog's
 * confirm button. One test checks what the cancel request sends; the other checks how a refusal is
 * shown.
 */
package com.fenronix.spring.busy.mine.intention;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntentionOrderActivityTest {
    static final String LIST = "/api_v2/intention/index";
    @Rule
    public final Answers server = new Answers();
    private IntentionOrderActivity screen;

    @Before
    public void start() throws Exception {
        // One order with order_id i1 and hotel_id h1. The cancel request must echo these back, and
        // the row is later found by its product_name.
        server.on(LIST, "{\"list\":[{\"order_id\":\"i1\",\"hotel_id\":\"h1\",\"show_category\":\"16\",\"product_name\":\"会议套餐\","
                + "\"price\":\"128\",\"status\":\"2\",\"create_at\":\"2024-05-01\"}],\"total\":1}");
        screen = Robolectric.buildActivity(IntentionOrderActivity.class).setup().get();
    }

    /**
     * Returns the list row whose tv_title reads the product name, waiting until the asynchronous
     * load has filled the list.
     */
    private View row() {
        RecyclerView list = screen.findViewById(R.id.lrv);
        // A one-element array lets the lambda hand the row out, since a lambda cannot assign a
        // local variable.
        View[] row = new View[1];
        Answers.waitFor(() -> {
            // Measuring at 1080 wide and up to 4000 high, then laying out, makes the RecyclerView
            // create its child rows without a real frame. This is redone on every poll because the
            // data may arrive after the first try.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && "会议套餐".equals(title.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void anOrderIsListedAndCancelledAfterConfirming() {
        server.on("/api_v2/intention/cancel", "{}");
        row().findViewById(R.id.btn_cancel).performClick();
        // The cancel button only opens a confirm dialog; nothing is sent until tv_confirm in that
        // dialog is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        // The cancel request must carry the ids of the listed order, i1 and h1, as JSON fields.
        String body = server.request("/api_v2/intention/cancel").getBody().readUtf8();
        assertTrue(body, body.contains("\"order_id\":\"i1\"") && body.contains("\"hotel_id\":\"h1\""));
    }

    @Test
    public void aRefusedCancelShowsTheServerMessage() {
        // The cancel path is set to fail with this message, and the screen is expected to show the
        // same text as a toast.
        server.fail("/api_v2/intention/cancel", "已受理，无法取消");
        row().findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        Answers.waitFor(() -> ShadowToast.showedToast("已受理，无法取消"));
    }
}
