/*
 * Robolectric test that opens the code detail screen through its Launcher, gives it a canned
 * ticket reply, and checks the hotel, the instructions, the masked contact and the QR image, along
 * with the ids sent in the request.
 */
package com.fenronix.spring.busy.order.detail2.code;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeDetailActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void showsTheActivityCodeFromTheServer() {
        answers.on("/api_v3/ManycardOrderTicket/getManycardOrderTicket", "{\"instructions\":\"凭码入园\",\"ticket\":[{\"id\":\"t1\","
                + "\"ticket_code\":\"A1112223\",\"status\":0,\"hotel_name\":\"汤山酒店\",\"user\":{\"username\":\"张三\",\"phone\":\"13800138000\"}}]}");
        // The request check shows that the first argument goes out as order_detail_id and the
        // third as appointment_product_id.
        CodeDetailActivity.Launcher.launch(RuntimeEnvironment.getApplication(), "d1", "温泉门票", "p1", 1, true, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CodeDetailActivity screen = Robolectric.buildActivity(CodeDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(root, "汤山酒店") && Answers.shows(root, "凭码入园"));
        RecyclerView lower = screen.findViewById(R.id.rlv);
        // The contact is in the last row of the lower list, so the list scrolls there before the
        // wait.
        lower.scrollToPosition(lower.getAdapter().getItemCount() - 1);
        Answers.waitFor(() -> Answers.shows(lower, "138****8000"));
        String asked = answers.request("/api_v3/ManycardOrderTicket/getManycardOrderTicket").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"order_detail_id\":\"d1\"") && asked.contains("\"appointment_product_id\":\"p1\""));
        // A drawable on the QR view shows that an image was made for the ticket.
        assertNotNull(((ImageView) screen.findViewById(R.id.qrCodeView)).getDrawable());
    }
}
