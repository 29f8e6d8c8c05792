/*
 * Exercises the shopping cart screen against canned ShoppingCart replies. cart() builds a cart
 * with one hotel and one item, chosen or not. open() registers that cart, starts CartActivity from
 * the recorded intent and waits until the item's name shows, so every test starts from a loaded
 * list. The tests then click through choosing, paying, deleting, changing the count and changing
 * the spec. Before each click that calls an endpoint, its reply is registered; afterwards the test
 * checks the request body sent and the toast or screen that follows.
 */
package com.fenronix.spring.busy.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    @Rule
    public final Answers answers = new Answers();

    /**
     * selected is 1 for a chosen item and 0 otherwise; the item costs 99, with one bought and nine
     * in stock.
     */
    private static String cart(int selected) {
        return "{\"shopping_cart\":1,\"total_money\":\"99.00\",\"current_page\":1,\"total_page\":1,\"list\":[{\"hotel_info\":"
                + "{\"hotel_id\":\"h1\",\"hotel_name\":\"云上温泉\"},\"goods_list\":[{\"cart_id\":\"c1\",\"product_id\":\"p1\","
                + "\"product_name\":\"温泉门票\",\"specs_name\":\"成人票\",\"price\":\"99\",\"buy_number\":1,\"inventory_number\":9,"
                + "\"selected\":" + selected + "}]}]}";
    }

    private CartActivity open(String data) {
        answers.on("/api_v2/ShoppingCart/getList", data);
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), CartActivity.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        Answers.waitFor(() -> Answers.shows(cart.getWindow().getDecorView(), "温泉门票"));
        return cart;
    }

    @Test
    public void showsTheCartAndGoesOnToConfirmTheChosenItems() {
        CartActivity cart = open(cart(1));
        View root = cart.getWindow().getDecorView();
        assertTrue(Answers.shows(root, "共1件商品") && Answers.shows(root, "99.00") && Answers.shows(root, "去结算(1)"));

        cart.findViewById(R.id.cart_pay_view).performClick();

        assertEquals(CartConfirmOrderActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThreeGoodsThePayButtonLiesWholeInsideTheWindow() {
        // The greedy regex keeps only what lies between the brackets of goods_list, which is the
        // one item object.
        String item = cart(1).replaceAll(".*\"goods_list\":\\[(.*)\\]\\}\\]\\}", "$1");
        // The item is repeated with cart ids c2 and c3; c1 occurs only as the cart id, so nothing
        // else in the copies changes.
        CartActivity cart = open(cart(1).replace(item, item + "," + item.replace("c1", "c2") + "," + item.replace("c1", "c3")));
        // Idling for a second lets a frame run, so the pay button has a real position and height
        // before it is measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out

        TextView pay = cart.findViewById(R.id.cart_pay_view);
        int[] at = new int[2];
        pay.getLocationInWindow(at);
        assertTrue(Answers.shows(pay, "去结算"));
        // The pay button must be at least one line tall, and its bottom edge (window y plus
        // height) must not pass the decor view's height.
        assertTrue(pay.getHeight() >= pay.getLineHeight() && at[1] + pay.getHeight() <= cart.getWindow().getDecorView().getHeight());
    }

    @Test
    public void choosingAnItemAsksForTheCartWithItChosenAndCountsIt() {
        CartActivity cart = open(cart(0));
        // The reply is replaced before the click, so the reload after choosing returns the item as
        // chosen.
        answers.on("/api_v2/ShoppingCart/getList", cart(1));
        cart.findViewById(R.id.check_view).performClick();

        Answers.waitFor(() -> Answers.shows(cart.getWindow().getDecorView(), "去结算(1)"));
        String body = answers.request("/api_v2/ShoppingCart/getList").getBody().readUtf8();
        // The reload names the clicked item's cart id and sends is_all 0, since a single item was
        // chosen rather than all.
        assertTrue(body, body.contains("\"cart_ids\":\"c1\"") && body.contains("\"is_all\":0"));
    }

    @Test
    public void anEmptyCartShowsNeitherItsEditNorItsPayBar() {
        answers.on("/api_v2/ShoppingCart/getList", "{\"shopping_cart\":0,\"total_money\":\"0\",\"current_page\":1,\"total_page\":1,\"list\":[]}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), CartActivity.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Robolectric.buildActivity(CartActivity.class, intent).setup().get().getWindow().getDecorView();
        answers.request("/api_v2/ShoppingCart/getList");

        Answers.waitFor(() -> !Answers.shows(root, "编辑") && !Answers.shows(root, "结算"));
    }

    @Test
    public void goingOnWithNothingChosenStopsWithTheMessage() {
        CartActivity cart = open(cart(0));

        cart.findViewById(R.id.cart_pay_view).performClick();

        // The toast is read right after performClick with no wait, so it must be shown within the
        // click itself.
        assertEquals("您还没有选择产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheChosenItemAsksFirstThenSendsItsId() {
        CartActivity cart = open(cart(1));
        cart.findViewById(R.id.cart_edit).performClick();
        // Idling the main looper runs the work posted by the edit click before the delete view is
        // clicked.
        ShadowLooper.idleMainLooper();
        answers.on("/api_v2/ShoppingCart/del", "{}");
        cart.findViewById(R.id.cart_delete_view).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog counts the chosen items, here 1.
        assertTrue(Answers.shows(dialog.getWindow().getDecorView(), "确认要删除这1个商品吗?"));
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The delete is sent only after the confirm click and carries the chosen cart id.
        assertTrue(answers.request("/api_v2/ShoppingCart/del").getBody().readUtf8().contains("\"cart_ids\":\"c1\""));
        Answers.waitFor(() -> ShadowToast.showedToast("删除成功"));
    }

    @Test
    public void addingOneMoreSendsTheNewCount() {
        CartActivity cart = open(cart(1));
        answers.on("/api_v2/ShoppingCart/edit", "{}");
        ViewGroup count = cart.findViewById(R.id.item_cart_edit_view);
        // The last child of the count view is the increase control; one click on a count of 1
        // sends 2.
        count.getChildAt(count.getChildCount() - 1).performClick();

        String body = answers.request("/api_v2/ShoppingCart/edit").getBody().readUtf8();
        assertTrue(body, body.contains("\"cart_id\":\"c1\"") && body.contains("\"number\":2"));
        Answers.waitFor(() -> ShadowToast.showedToast("修改成功"));
    }

    @Test
    public void changingTheSpecSendsTheQuantityTheNewSpecCanTake() {
        // Gives the item spec sp1 and a count of 3.
        CartActivity cart = open(cart(1).replace("\"buy_number\":1", "\"specs_id\":\"sp1\",\"buy_number\":3"));
        // The new spec sp2 has only 2 in stock, so the expected edit sends number 2 rather than
        // the current 3, together with type 2 and new_specs_id sp2.
        answers.on("/api_v2/Lives/specs", "[{\"specs_id\":\"sp1\",\"specs_name\":\"成人票\",\"price\":\"99\",\"number\":9,\"valid\":1},"
                + "{\"specs_id\":\"sp2\",\"specs_name\":\"亲子票\",\"price\":\"149\",\"number\":2,\"valid\":1}]")
                .on("/api_v2/ShoppingCart/edit", "{}");
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // past the picker's static double-open guard
        cart.findViewById(R.id.product_sku_tv).performClick();
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "亲子票"));
        View specs = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Answers.click(specs, "亲子票");
        // Clicking sku_handle after picking 亲子票 is what leads to the edit request checked below.
        specs.findViewById(R.id.sku_handle).performClick();

        String body = answers.request("/api_v2/ShoppingCart/edit").getBody().readUtf8();
        assertTrue(body, body.contains("\"type\":2") && body.contains("\"new_specs_id\":\"sp2\"") && body.contains("\"number\":2"));
        Answers.waitFor(() -> ShadowToast.showedToast("修改成功"));
    }
}
