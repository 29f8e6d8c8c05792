/*
 * Tests the goods detail screen: showing the goods and their specs, adding a chosen spec to the
 * cart through the specs fragment, and showing a server error message. GOODS is the shared show
 * answer. intent() launches through SkuDetailActivity.start and returns the started intent. open()
 * builds the screen from that intent and returns its decor view.
 */
package com.fenronix.spring.busy.life.sku;

import android.content.Intent;
import android.view.View;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.life.sku.specs.SkuSpecsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailActivityTest {
    /**
     * Describes one goods item g1 with a single spec sp1 and a number of 9; the cart test expects
     * sp1 in the create body.
     */
    static final String GOODS = "{\"product_id\":\"g1\",\"address\":{\"address\":\"汤山路1号\",\"distance_name\":\"1.2km\"},\"product_name\":\"温泉蛋礼包\",\"product_desc\":\"<p>好吃</p>\",\"ordering_terms\":\"<p>须知</p>\","
            + "\"lives_specs\":[{\"specs_id\":\"sp1\",\"specs_name\":\"六枚装\",\"price\":\"36\",\"market_price\":\"48\",\"product_id\":\"g1\",\"number\":9}]}";
    @Rule
    public final Answers answers = new Answers();

    private Intent intent() {
        SkuDetailActivity.start(RuntimeEnvironment.getApplication(), "g1");
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private View open() {
        return Robolectric.buildActivity(SkuDetailActivity.class, intent()).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheGoodsAndTheirSpecs() {
        answers.on("/api_v2/Lives/show", GOODS);
        View screen = open();

        // Read before any waitFor, so the show request for g1 is expected to have been sent by the
        // time setup returns.
        assertTrue(answers.request("/api_v2/Lives/show").getBody().readUtf8().contains("\"product_id\":\"g1\""));
        Answers.waitFor(() -> Answers.shows(screen, "六枚装"));
        assertTrue(Answers.shows(screen, "温泉蛋礼包"));
    }

    @Test
    public void theChosenSpecIsAddedToTheCart() {
        answers.on("/api_v2/Lives/show", GOODS)
                .on("/api_v2/Lives/specs", "[{\"specs_id\":\"sp1\",\"specs_name\":\"六枚装\",\"price\":\"36\",\"number\":9,\"valid\":1}]")
                .on("/api_v2/ShoppingCart/create", "{\"shopping_cart\":1}");
        // Sets the stored login flag before the screen is built, so the add-to-cart path runs as a
        // logged-in user.
        SpUtils.putBoolean("IS_LOGIN", true);
        SkuDetailActivity detail = Robolectric.buildActivity(SkuDetailActivity.class, intent()).setup().get();
        Answers.waitFor(() -> Answers.shows(detail.getWindow().getDecorView(), "温泉蛋礼包"));

        // The tap must request the specs for g1; the wait below then looks for a SkuSpecsFragment
        // in the activity's fragment manager.
        detail.findViewById(R.id.product_add_cart).performClick();
        assertTrue(answers.request("/api_v2/Lives/specs").getBody().readUtf8().contains("\"product_id\":\"g1\""));
        // Waits until a SkuSpecsFragment has a view showing sp1's name as the chosen spec, which
        // is the only spec the stub offers.
        Answers.waitFor(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SkuSpecsFragment && f.getView() != null && Answers.shows(f.getView(), "已选:“六枚装”")));
        SkuSpecsFragment specs = (SkuSpecsFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SkuSpecsFragment).findFirst().get();
        // The fragment's handle button sends the cart create call, which must name sp1 with a
        // number of 1.
        specs.getView().findViewById(R.id.sku_handle).performClick();
        String body = answers.request("/api_v2/ShoppingCart/create").getBody().readUtf8();
        assertTrue(body, body.contains("\"specs_id\":\"sp1\"") && body.contains("\"number\":1"));
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() {
        // fail() makes the show call answer with an error carrying this message, and the screen is
        // expected to display that message.
        answers.fail("/api_v2/Lives/show", "商品不存在");
        View screen = open();

        Answers.waitFor(() -> Answers.shows(screen, "商品不存在"));
    }
}
