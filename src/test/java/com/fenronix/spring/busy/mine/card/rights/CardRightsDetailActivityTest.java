/*
 * Checks the card rights screen. It finds rights rows nested under their hotel row, checks the
 * used/total text, and checks that a fully used right has a disabled button. It then follows a
 * right into CodeDetailActivity and the usage log into its own screen. Each request is checked for
 * the card's order_detail_id or the chosen right's id.
 */
package com.fenronix.spring.busy.mine.card.rights;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.card.rights.code.CodeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardRightsDetailActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void aCardsRightsShowWhatIsLeftAndTheCodeOfOne() {
        // Two rights sit under one hotel: breakfast with 2 of 5 used, and the pool with 2 of 2
        // used, which leaves none and so should disable its button.
        answers.on("/api_v3/ManyCardOrderDetail/orderRightsList", "{\"sku_name\":\"尊享卡\",\"specs_name\":\"年卡\",\"rights_list\":[{\"hotel_name\":\"汤山酒店\",\"rights_list\":["
                        + "{\"order_rights_id\":\"r1\",\"rights_name\":\"早餐\",\"num\":5,\"used\":2},"
                        + "{\"order_rights_id\":\"r2\",\"rights_name\":\"泳池\",\"num\":2,\"used\":2}]}]}")
                .on("/api_v3/ManyCardOrderDetail/orderRightsTicketCode", "{\"ticket_code\":\"Q778899\",\"hotel_name\":\"汤山酒店\",\"rights_name\":\"早餐\",\"tip\":\"仅限本人\"}");
        Activity rights = CardScreens.open(host -> CardRightsDetailActivity.Companion.start(host, "c1"));

        // Rows are found in two steps, hotel row first and then the right inside it, because the
        // list groups rights by hotel.
        View breakfast = CardScreens.row(CardScreens.row(rights.findViewById(R.id.rlv), "汤山酒店"), "早餐");
        // Expected as used over num: used 2 and num 5 give 2次/5次.
        assertTrue(Answers.shows(breakfast, "2次/5次"));
        View pool = CardScreens.row(CardScreens.row(rights.findViewById(R.id.rlv), "汤山酒店"), "泳池");
        assertFalse(pool.findViewById(R.id.action_button).isEnabled());
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/orderRightsList").getBody().readUtf8().contains("\"order_detail_id\":\"c1\""));

        CardScreens.tap(breakfast.findViewById(R.id.action_button));
        Activity code = CardScreens.next(rights);
        assertEquals(CodeDetailActivity.class, code.getClass());
        // The code screen lists the chosen right by name and draws its ticket code as a QR image.
        CardScreens.row(code.findViewById(R.id.contentRlv), "早餐");
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/orderRightsTicketCode").getBody().readUtf8().contains("\"order_rights_id\":\"r1\""));
        assertNotNull(((ImageView) code.findViewById(R.id.qrCodeView)).getDrawable());
    }

    @Test
    public void theLogListsTheRightsUsed() {
        // An empty rights list is enough here. Waiting for the sku name makes sure the screen has
        // loaded before the log entry is tapped.
        answers.on("/api_v3/ManyCardOrderDetail/orderRightsList", "{\"sku_name\":\"尊享卡\",\"rights_list\":[]}")
                .on("/api_v3/ManyCardOrderDetail/orderRightsUsedList", "[{\"order_detail_id\":\"c1\",\"create_at\":\"2026-12-01\",\"verify_num\":\"2\","
                        + "\"skuRuleRights\":{\"name\":\"早餐\"},\"hotelInfo\":{\"name\":\"汤山酒店\"}}]");
        Activity rights = CardScreens.open(host -> CardRightsDetailActivity.Companion.start(host, "c1"));
        Answers.waitFor(() -> Answers.shows(rights.findViewById(R.id.skuNameView), "尊享卡"));

        CardScreens.tap(rights.findViewById(R.id.reLogView));
        Activity log = CardScreens.next(rights);
        // verify_num 2 and the nested right name combine into the row text 2张 早餐, inside the row
        // for the hotel named in hotelInfo.
        assertTrue(Answers.shows(CardScreens.row(log.getWindow().getDecorView(), "汤山酒店"), "2张 早餐"));
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/orderRightsUsedList").getBody().readUtf8().contains("\"order_detail_id\":\"c1\""));
    }
}
