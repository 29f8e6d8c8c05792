/*
 * Robolectric tests drive the coupon and red-packet wallet, the coupon pool and a hotel's coupon
 * dialog against canned replies registered on the Answers rule. Each test first maps API paths to
 * JSON replies and then opens a screen, either through CardScreens or through a fragment manager.
 * It then finds rows by their shown text and taps their buttons. Finally it checks both the screen
 * that follows and the JSON body the app sent for each path.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponAndRedActivityTest {
    /**
     * Every test gets a fresh rule, put in its logged-in state by loggedIn() before any screen
     * opens.
     */
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void myCouponsShowTheirCode() {
        // One usable coupon with full 100 and worth 20. The second mapping answers the lookup that
        // the row's right button triggers, and its ticket code is what the next screen draws.
        answers.on("/api_v3/Coupon/userCoupon", "{\"list\":[{\"name\":\"满100减20\",\"c_id\":\"c1\",\"coupon_id\":\"cp1\",\"allow_use\":\"1\","
                        + "\"reserve_type\":\"2\",\"full\":\"100\",\"worth\":\"20\"}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/Coupon/checkCouponCode", "{\"ticket_code\":\"T123456\"}");
        // false is passed here and the coupon list loads; the red-packet test passes true.
        Activity coupons = CardScreens.open(host -> CouponAndRedActivity.open(host, null, false));

        View row = CardScreens.row(coupons.getWindow().getDecorView(), "满100减20");
        // The list request carries category 1, while the red-packet test checks category 2 in the
        // same field.
        assertTrue(answers.request("/api_v3/Coupon/userCoupon").getBody().readUtf8().contains("\"category\":1"));
        CardScreens.tap(row.findViewById(R.id.buttonRight));
        // next(coupons) yields the activity that the tap started, which must be the code screen.
        Activity code = CardScreens.next(coupons);
        assertEquals(CodeDetailActivity.class, code.getClass());
        // The lookup is keyed by coupon_id (cp1), not c_id (c1); giving the two ids different
        // values is what tells them apart.
        assertTrue(answers.request("/api_v3/Coupon/checkCouponCode").getBody().readUtf8().contains("\"coupon_id\":\"cp1\""));
        // A non-null drawable shows that an image was produced from the ticket code.
        assertNotNull(((ImageView) code.findViewById(R.id.qrCodeView)).getDrawable());
    }

    @Test
    public void aCouponForChosenProductsListsThem() {
        // Unlike the first coupon, this one has reserve_type 1 and a purpose list s1,s2, and its
        // right button leads to a product list rather than to the code screen.
        answers.on("/api_v3/Coupon/userCoupon", "{\"list\":[{\"name\":\"指定商品券\",\"c_id\":\"c3\",\"allow_use\":\"1\",\"reserve_type\":\"1\","
                        + "\"all_purpose\":10,\"purpose\":\"s1,s2\",\"sku_type\":\"5\",\"worth\":\"15\"}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/sku/couponSkuList", "{\"list\":[{\"sku_id\":\"s1\",\"sku_name\":\"亲子套票\",\"sku_type\":5}],\"current_page\":1,\"total_page\":1}");
        Activity coupons = CardScreens.open(host -> CouponAndRedActivity.open(host, null, false));

        CardScreens.tap(CardScreens.row(coupons.getWindow().getDecorView(), "指定商品券").findViewById(R.id.buttonRight));
        Activity skus = CardScreens.next(coupons);
        // Finding the row named 亲子套票 is the check that the product from the reply is listed.
        CardScreens.row(skus.getWindow().getDecorView(), "亲子套票");
        String sent = answers.request("/api_v3/sku/couponSkuList").getBody().readUtf8();
        // The product query forwards the coupon's own purpose and sku_type strings unchanged, so
        // "5" is sent as a string.
        assertTrue(sent, sent.contains("\"purpose\":\"s1,s2\"") && sent.contains("\"sku_type\":\"5\""));
    }

    @Test
    public void redPacketsThatCannotBeUsedAreListedApart() {
        // No allow_use is given for this packet, and the test expects it in the separate disabled
        // list.
        answers.on("/api_v3/RedPacket/userRedPacket", "{\"list\":[{\"name\":\"过期红包\",\"red_packet_id\":\"p1\",\"worth\":\"5\"}],\"current_page\":1,\"total_page\":1}");
        FragmentActivity wallet = CardScreens.open(host -> CouponAndRedActivity.open(host, null, true));
        CardScreens.row(wallet.getWindow().getDecorView(), "过期红包");

        // The wallet holds several tab fragments, so the red-packet tab is the one whose view
        // shows the packet's name; get() fails the test if none does.
        View redPackets = wallet.getSupportFragmentManager().getFragments().stream().map(Fragment::getView)
                .filter(tab -> Answers.shows(tab, "过期红包")).findFirst().get();
        // the screen's double-tap guard keeps the time of the last accepted tap in a static, which an earlier test may have set later
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // coupon_disable inside that tab opens DisableCouponActivity, which loads and lists the
        // same packet again.
        CardScreens.tap(redPackets.findViewById(R.id.coupon_disable));
        Activity disabled = CardScreens.next(wallet);
        assertEquals(DisableCouponActivity.class, disabled.getClass());
        CardScreens.row(disabled.getWindow().getDecorView(), "过期红包");
        assertTrue(answers.request("/api_v3/RedPacket/userRedPacket").getBody().readUtf8().contains("\"category\":2"));
    }

    @Test
    public void thePoolListsTheFirstCouponsThenTheRestAndClaimsOne() {
        // Two sources are stubbed: couponCenterFirst gives the leading list and couponCenter the
        // rest; the first coupon has allow true and the second has allow false.
        answers.on("/api_v3/Coupon/couponCenterFirst", "{\"list\":[{\"name\":\"新人券\",\"c_id\":\"c1\",\"hotel_id\":\"h1\",\"allow\":true,\"worth\":\"10\"}],"
                        + "\"current_page\":1,\"total_page\":1,\"total\":1}")
                .on("/api_v3/Coupon/couponCenter", "{\"list\":[{\"name\":\"周末券\",\"c_id\":\"c2\",\"hotel_id\":\"h2\",\"allow\":false,\"worth\":\"30\"}],"
                        + "\"current_page\":1,\"total_page\":1,\"total\":1}")
                .on("/api_v3/Coupon/receive", "{}");
        Activity pool = CardScreens.open(host -> BaseActivity.startNewTask(host, CouponPoolActivity.class));

        View first = CardScreens.row(pool.getWindow().getDecorView(), "新人券");
        View rest = CardScreens.row(pool.getWindow().getDecorView(), "周末券");
        // A smaller top means the couponCenterFirst row is laid out above the couponCenter row.
        assertTrue(first.getTop() < rest.getTop());
        // The row whose allow is false shows 去使用.
        assertTrue(Answers.shows(rest, "去使用"));

        CardScreens.tap(first.findViewById(R.id.confirm));
        // The substring match is order-sensitive: the claim must send hotel_id h1 directly
        // followed by c_id c1.
        assertTrue(answers.request("/api_v3/Coupon/receive").getBody().readUtf8().contains("\"hotel_id\":\"h1\",\"c_id\":\"c1\""));
    }

    @Test
    public void aProductsHotelCouponsAreListedAndClaimedInItsDialogThatThenCloses() {
        answers.on("/api_v3/Coupon/index", "{\"list\":[{\"name\":\"温泉立减券\",\"c_id\":\"c5\",\"allow\":true,\"worth\":\"10\"}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/Coupon/receive", "{}");
        // A bare AppCompatActivity is the host, so the dialog runs without the product screen
        // around it.
        AppCompatActivity product = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the dialog's double-show guard is a static
        HotelCouponListFragment.show(product.getSupportFragmentManager(), "h1", "s1", false);
        // show() commits the fragment asynchronously; idling the main looper runs that commit so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        DialogFragment coupons = (DialogFragment) product.getSupportFragmentManager().findFragmentByTag("HotelCouponListFragment");

        View row = CardScreens.row(coupons.getDialog().getWindow().getDecorView(), "温泉立减券");
        // The sku id s1 passed to show() must reach the list request.
        assertTrue(answers.request("/api_v3/Coupon/index").getBody().readUtf8().contains("\"sku_id\":\"s1\""));
        // The index count is saved so the wait below can tell that claiming led to a reload.
        int loads = answers.count("/api_v3/Coupon/index");
        CardScreens.tap(row.findViewById(R.id.buttonView));
        assertTrue(answers.request("/api_v3/Coupon/receive").getBody().readUtf8().contains("\"hotel_id\":\"h1\",\"c_id\":\"c5\""));
        // The claim is followed by a fresh index request; waiting on the count avoids racing that
        // reload before closing.
        Answers.waitFor(() -> answers.count("/api_v3/Coupon/index") > loads);
        Answers.click(coupons.getDialog().getWindow().getDecorView(), "关闭");
        // After 关闭 the dialog is either released (null) or no longer showing, and both count as
        // closed.
        assertTrue(coupons.getDialog() == null || !coupons.getDialog().isShowing());
    }
}
