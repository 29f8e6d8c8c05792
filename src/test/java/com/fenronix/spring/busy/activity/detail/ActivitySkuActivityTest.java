/*
 * Checks the flash-sale product detail screen against canned mallSkuShow replies. open() starts
 * ActivitySkuActivity for sku s1 in hotel h1 and builds it from the recorded intent. Before
 * opening, each test varies the DETAIL JSON or the stored login flag. The tests cover what is
 * shown, which screen the buy button starts depending on IS_LOGIN, how a promotion or a sale that
 * has not started changes the buttons, and how a server error message is shown.
 */
package com.fenronix.spring.busy.activity.detail;

import android.content.Intent;
import android.view.View;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.busy.order.confirm.activity.ActivityConfirmOrderActivity;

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
public class ActivitySkuActivityTest {
    /**
     * A selling item with a single spec p1 priced 128 with five in stock; the other tests derive
     * their variants from it by string replacement.
     */
    static final String DETAIL = "{\"sku_id\":\"s1\",\"hotel_id\":\"h1\",\"sku_name\":\"汤泉双人票\",\"sold_price\":\"99\",\"cost_price\":\"199\",\"sell_start\":\"sell\",\"countdown\":3600,"
            + "\"sku_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"周末双人\",\"sold_price\":\"128\",\"cost_price\":\"256\",\"num\":\"5\"}],"
            + "\"sku_explain\":{\"html\":\"<p>说明</p>\",\"buy_rules\":\"<p>须知</p>\"}}";
    @Rule
    public final Answers answers = new Answers();

    private View open() {
        ActivitySkuActivity.start(RuntimeEnvironment.getApplication(), "s1", true, "h1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySkuActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheProductWithItsSpecsAndPrices() {
        answers.on("/api_v3/sku/mallSkuShow", DETAIL);
        View screen = open();

        String body = answers.request("/api_v3/sku/mallSkuShow").getBody().readUtf8();
        // The request carries the id given to start() and sku_type as the string "6".
        assertTrue(body, body.contains("\"sku_id\":\"s1\"") && body.contains("\"sku_type\":\"6\""));
        Answers.waitFor(() -> Answers.shows(screen, "周末双人"));
        assertTrue(Answers.shows(screen, "汤泉双人票"));
        assertTrue(Answers.shows(screen, "128"));
    }

    @Test
    public void buyingTheFirstSpecGoesOnToTheActivityOrder() {
        answers.on("/api_v3/sku/mallSkuShow", DETAIL);
        // The login flag is set before opening, since the buy button's target depends on it: true
        // leads to the order screen, false to LoginActivity.
        SpUtils.putBoolean("IS_LOGIN", true);
        View screen = open();
        Answers.waitFor(() -> Answers.shows(screen, "立即抢购"));

        screen.findViewById(R.id.product_buy).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("product_id"));
        // The data extra carries the chosen spec, here the first and only one, p1.
        assertTrue(next.getStringExtra("data"), next.getStringExtra("data").contains("p1"));
    }

    @Test
    public void buyingLoggedOutAsksForLoginFirst() {
        SpUtils.putBoolean("IS_LOGIN", false);
        answers.on("/api_v3/sku/mallSkuShow", DETAIL);
        View screen = open();
        Answers.waitFor(() -> Answers.shows(screen, "立即抢购"));

        screen.findViewById(R.id.product_buy).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSpecWithABuyGiftOfferShowsItsBuyButton() {
        // Inserts a promotion list of type 1 into the spec, right after its num field.
        answers.on("/api_v3/sku/mallSkuShow", DETAIL.replace("\"num\":\"5\"", "\"num\":\"5\",\"promotion\":[{\"promotion_id\":\"g1\",\"promotion_type\":\"1\"}]"));
        View screen = open();

        Answers.waitFor(() -> Answers.shows(screen, "周末双人"));
        assertTrue(Answers.shows(screen, "抢 购"));
    }

    @Test
    public void aComingSaleWithoutSpecsStillOpens() {
        // Only the quoted value "sell" is replaced, not the sell_start key, so the sale has not
        // yet started. The regex then empties the specs array; this works because the one spec
        // object holds no closing bracket before the array's own.
        answers.on("/api_v3/sku/mallSkuShow", DETAIL.replace("\"sell\"", "\"ready\"")
                .replaceFirst("\"sku_specs\":\\[[^\\]]*\\]", "\"sku_specs\":[]"));
        View screen = open();

        Answers.waitFor(() -> Answers.shows(screen, "开抢提醒"));
        assertTrue(Answers.shows(screen, "汤泉双人票"));
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() {
        answers.fail("/api_v3/sku/mallSkuShow", "商品已下架");
        View screen = open();

        Answers.waitFor(() -> Answers.shows(screen, "商品已下架"));
    }
}
