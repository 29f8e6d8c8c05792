/*
 * Robolectric tests for two shopping screens, the goods list and the goods detail, each run
 * against canned replies registered through the Answers rule. Each test registers an answer for
 * one API path and starts the screen. It then reads the recorded request body to check what was
 * sent, and waits until text from the answer appears in the window. The detail test also stores
 * the login flag before pressing buy, then checks that the next started activity is the order
 * confirmation screen.
 */
package com.fenronix.spring.busy.shopping;

import android.content.Intent;
import android.view.View;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity;
import com.fenronix.spring.busy.shopping.detail.ShoppingSkuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theListScreenShowsTheGoods() {
        // Reuses the list answer held in ShoppingFragmentTest.LIST, so both tests read the same
        // goods data.
        answers.on("/api_v3/sku/mallSkuList", ShoppingFragmentTest.LIST);
        // start() only records an intent on Robolectric's shadow application, and the next line
        // builds the activity from that intent so its extras reach the screen.
        ShoppingListActivity.start(RuntimeEnvironment.getApplication());
        View screen = Robolectric.buildActivity(ShoppingListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();

        // The list request must filter on sku_type 5, written as a bare JSON number.
        assertTrue(answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8().contains("\"sku_type\":5"));
        // The reply is handled asynchronously, so the test polls until the goods name shows
        // instead of asserting at once.
        Answers.waitFor(() -> Answers.shows(screen, "温泉礼盒"));
    }

    @Test
    public void theGoodsScreenShowsItsSpecsAndBuysTheFirst() {
        // The answer has one spec, p2, whose name is what the test waits for. In this body
        // sku_type is the quoted string "5".
        answers.on("/api_v3/sku/mallSkuShow", "{\"sku_id\":\"s2\",\"sku_name\":\"温泉礼盒\",\"sold_price\":\"59\",\"sku_type\":\"5\","
                + "\"sku_specs\":[{\"specs_id\":\"p2\",\"specs_name\":\"双人礼盒\",\"sold_price\":\"59\",\"num\":\"3\"}],\"sku_explain\":{\"html\":\"<p>说明</p>\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingSkuActivity.class).putExtra("product_id", "s2");
        View screen = Robolectric.buildActivity(ShoppingSkuActivity.class, intent).setup().get().getWindow().getDecorView();

        String body = answers.request("/api_v3/sku/mallSkuShow").getBody().readUtf8();
        // The body is passed as the assertion message, so a failure prints exactly what was sent.
        assertTrue(body, body.contains("\"sku_id\":\"s2\"") && body.contains("\"sku_type\":\"5\""));
        Answers.waitFor(() -> Answers.shows(screen, "双人礼盒"));
        assertTrue(Answers.shows(screen, "温泉礼盒"));

        // The flag is stored before the click, because the buy button's outcome is checked with
        // the user marked as logged in.
        SpUtils.putBoolean("IS_LOGIN", true);
        screen.findViewById(com.fenronix.spring.R.id.product_buy).performClick();
        // The buy click's intent is the next one recorded on the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
