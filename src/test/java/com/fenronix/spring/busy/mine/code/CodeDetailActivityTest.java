/*
 * Checks the order ticket-code screen, which pages through an order's codes. The first code is
 * drawn as QR and bar code with no invalid overlay. The next code has status 1 and shows the used
 * overlay. Tapping the first code's QR opens SeeCodeActivity with that code. A second test starts
 * the screen with a null product name and only checks that it still lists the ticket.
 */
package com.fenronix.spring.busy.mine.code;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CodeDetailActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void anOrdersCodesAreDrawnAndAUsedOneIsMarked() {
        // Two tickets: status 0 is usable and status 1 is used.
        answers.on("/api_v3/OrderTicket/getOrderTicket", "[{\"id\":\"t1\",\"ticket_code\":\"A1112223\",\"status\":0,\"hotel_name\":\"汤山酒店\"},"
                + "{\"id\":\"t2\",\"ticket_code\":\"B4445556\",\"status\":1,\"hotel_name\":\"汤山酒店\"}]");
        // The first argument is the order id, sent as order_id; then come the product name and 1.
        Activity codes = CardScreens.open(host -> CodeDetailActivity.Companion.startWithId(host, "o1", "汤山门票", 1));

        CardScreens.row(codes.findViewById(R.id.contentRlv), "汤山酒店");
        assertTrue(answers.request("/api_v3/OrderTicket/getOrderTicket").getBody().readUtf8().contains("\"order_id\":\"o1\""));
        assertNotNull(((ImageView) codes.findViewById(R.id.qrCodeView)).getDrawable());
        assertNotNull(((ImageView) codes.findViewById(R.id.barCodeView)).getDrawable());
        assertEquals(View.GONE, codes.findViewById(R.id.qrCodeInvalidView).getVisibility());

        // nextView moves to the second ticket, whose status 1 makes the invalid overlay visible
        // with its used label.
        CardScreens.tap(codes.findViewById(R.id.nextView));
        assertTrue(Answers.shows(codes.findViewById(R.id.qrCodeInvalidView), "已使用"));

        // Going back to the first ticket means the enlarged view must receive A1112223.
        CardScreens.tap(codes.findViewById(R.id.beforeView));
        CardScreens.tap(codes.findViewById(R.id.qrCodeView));
        Activity big = CardScreens.next(codes);
        assertEquals(SeeCodeActivity.class, big.getClass());
        assertEquals("A1112223", big.getIntent().getStringExtra("code"));
        assertNotNull(((ImageView) big.findViewById(R.id.qrCodeView)).getDrawable());
    }

    @Test
    public void anOrderWithoutAProductNameOpens() {
        answers.on("/api_v3/OrderTicket/getOrderTicket", "[{\"id\":\"t1\",\"ticket_code\":\"A1112223\",\"status\":0,\"hotel_name\":\"汤山酒店\"}]");
        Activity codes = CardScreens.open(host -> CodeDetailActivity.Companion.startWithId(host, "o1", null, 1));

        CardScreens.row(codes.findViewById(R.id.contentRlv), "汤山酒店");
    }
}
