/*
 * Robolectric tests that run MainActivity's home page against per-path HTTP bodies registered on
 * the Answers rule, then check what the home list shows and which screens its taps start. Each
 * test registers the homepage body first, then calls open, which launches MainActivity on page 0,
 * finds its HomeFragment and measures the list. row then waits until the adapter holds enough
 * items and lays the list out, so a position has a view. The host and home fields are set by open
 * and read by scan and the touch and EventBus tests, so open must run before them. Started intents
 * are read through shadowOf(host), dialogs through ShadowDialog and toasts through ShadowToast.
 */
package com.fenronix.spring.busy.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.ScanActivity;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.extra.BrandListActivity;
import com.fenronix.spring.busy.home.extra.GoldPrizeListActivity;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.busy.rank.RankActivity;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.PullRefreshCoordinatorLinearLayout;
import com.fenronix.spring.widget.dialog.HomeWindowDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.OptionDialog;
import com.github.jdsjlzx.view.ArrowRefreshHeader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Shared homepage body: two entrances, one middle banner and a springs_day block with one
     * hotel; showsTheSectionsTheServerSends expects three rows, with springs_day at position 2.
     * The first entrance carries type 7, category "9" and page_id "p1", which
     * entriesOpenTheirScreens expects to reach RankActivity.
     */
    static final String HOME = "{\"entrance_list\":["
            + "{\"title\":\"排行\",\"img_url\":\"http://img/1.png\",\"type\":7,\"category\":\"9\",\"page_id\":\"p1\"},"
            + "{\"title\":\"温泉\",\"img_url\":\"http://img/2.png\",\"type\":7,\"category\":\"1\"}],"
            + "\"middle_banner\":[{\"title\":\"广告\",\"img_url\":\"http://img/3.png\",\"type\":8}],"
            + "\"springs_day\":{\"big_tip\":\"周三温泉日\",\"tip\":\"半价\",\"list\":[{\"name\":\"汤山\",\"price\":\"99\",\"hotel_id\":\"h1\"}]}}";

    /**
     * A new rule instance per test, so answers registered in one test do not carry into the next.
     */
    @Rule
    public final Answers answers = new Answers();
    /**
     * Both fields are filled by open; home stays null if MainActivity holds no HomeFragment, and
     * any later getView call then fails.
     */
    private MainActivity host;
    private HomeFragment home;

    private RecyclerView open() {
        // startWithPage is given the application, so the intent it starts is read back from the
        // application's shadow and used to build the activity; setup drives the activity through
        // to resume.
        MainActivity.startWithPage(RuntimeEnvironment.getApplication(), 0);
        host = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) home = (HomeFragment) tab;
        }
        // The list is measured at exactly 1080 px wide and at most 8000 px high, so the layout
        // done in row has sizes to work with.
        RecyclerView list = home.getView().findViewById(R.id.home_page_rlv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        return list;
    }

    /**
     * Waits for more than position items (position 2 needs three), then lays the list out, because
     * findViewByPosition returns null for a position that has no laid-out view.
     */
    private View row(RecyclerView list, int position) {
        Answers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void showsTheSectionsTheServerSends() {
        answers.on("/api_v2/homepage/index_new", HOME);
        RecyclerView list = open();

        // Asking for row 2 first both waits for the third row and lays it out before the count is
        // checked.
        View wednesday = row(list, 2);
        assertEquals(3, list.getAdapter().getItemCount());
        // The springs_day row's title joins big_tip and tip with a slash.
        assertTrue(((TextView) wednesday.findViewById(R.id.name)).getText().toString().startsWith("周三温泉日/半价"));
        // The nested list holds the block's single hotel.
        assertEquals(1, ((RecyclerView) wednesday.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void aMiddleBannerRowTakesItsImagesShape() {
        // A 100 x 50 bitmap gives the image a 2:1 shape; it is encoded as PNG, served at /a.png,
        // and its URL becomes the only middle banner, which the test expects at position 1.
        Bitmap png = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        png.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        answers.file("/a.png", bytes.toByteArray())
                .on("/api_v2/homepage/index_new", "{\"middle_banner\":[{\"img_url\":\"" + answers.server.url("/a.png") + "\",\"type\":8}]}");
        RecyclerView list = open();

        ImageView image = row(list, 1).findViewById(R.id.image);
        // The height is read only after the image has loaded into the view.
        Answers.waitFor(() -> image.getDrawable() != null);
        // the row takes the image's 2:1 shape at the screen width less 24dp
        float width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(24);
        // With an available width of 1000 px the height must come out near 500 px; the ratio may
        // be off by 0.01.
        assertEquals(0.5f, image.getLayoutParams().height / width, 0.01f);
    }

    @Test
    public void theSaleGoldPrizeAndLifeSectionsShowAndThePrizeOpensItsList() {
        answers.on("/api_v2/homepage/index_new", "{\"spring_season_new\":[{\"sku_id\":\"s1\",\"sku_name\":\"双人汤泉票\",\"sold_price\":\"99\"}],"
                + "\"jintang_prize\":{\"big_tip\":\"金汤奖\",\"list\":[{\"award_options\":{\"name\":\"最佳温泉\",\"award_type\":\"3\"},"
                + "\"hotel_list\":[{\"hotel_id\":\"h2\",\"hotel_name\":\"颐尚温泉\",\"comment\":{\"score\":\"4.8\",\"count\":120}}]}]},"
                + "\"tangke_life\":{\"big_tip\":\"汤客生活\",\"list\":[{\"sku_id\":\"s2\",\"sku_name\":\"温泉民宿\"}]}}");
        RecyclerView list = open();

        // the header, then the flash sale, the gold prize and the life entries
        row(list, 3);
        // Row 3 was fetched first so that all four rows are laid out; row 2 is the gold prize
        // block.
        View prize = row(list, 2);
        for (String text : new String[]{"限时抢购", "双人汤泉票", "金汤奖", "颐尚温泉", "汤客生活", "温泉民宿"}) {
            // "限时抢购" is not in the body, so the flash sale row supplies that title itself; the
            // text is passed as the assertion message to name the missing string.
            assertTrue(text, Answers.shows(list, text));
        }
        // The prize block's more button opens GoldPrizeListActivity with the prize as a
        // serializable "data" extra, named from award_options.
        prize.findViewById(R.id.more).performClick();
        Intent prizes = shadowOf(host).getNextStartedActivity();
        assertEquals(GoldPrizeListActivity.class.getName(), prizes.getComponent().getClassName());
        assertEquals("最佳温泉", ((HomData.Prizebean) prizes.getSerializableExtra("data")).getName());
    }

    @Test
    public void entriesOpenTheirScreens() {
        answers.on("/api_v2/homepage/index_new", HOME);
        RecyclerView list = open();

        // iv0 is the first entrance, whose type 7 and category "9" lead to RankActivity with
        // page_id as "data".
        row(list, 0).findViewById(R.id.iv0).performClick();
        Intent rank = shadowOf(host).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("p1", rank.getStringExtra("data"));

        // The springs_day row's all button passes big_tip, not tip, to BrandListActivity.
        row(list, 2).findViewById(R.id.all).performClick();
        Intent brands = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals("周三温泉日", brands.getStringExtra("data"));
    }

    /** One touch event of a gesture begun at time 0; pointer 0 stays at (500, y). */
    private static MotionEvent touch(int action, int pointers, float y) {
        // One properties entry and one coords entry per pointer, with ids 0 and up; every pointer
        // except pointer 0 stays fixed at y 300.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 500;
            at[i].y = i == 0 ? y : 300;
        }
        // x and y precision are 1 and the meta state, buttons, device, edge flags, source and
        // flags are all 0.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerDuringAPullReloadsOnlyOnRelease() {
        answers.on("/api_v2/homepage/index_new", HOME);
        // The first load finishes before the baseline count is taken, so only requests made after
        // the gesture can raise it.
        row(open(), 2);
        int loads = answers.count("/api_v2/homepage/index_new");
        PullRefreshCoordinatorLinearLayout pull = home.getView().findViewById(R.id.pull_refresh_coordinator_linear_layout);

        // Down at y 100, then fourteen moves of 100 px down to 1500, a 1400 px pull that the
        // assert below expects to reach release-to-refresh.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 100));
        for (float y = 200; y <= 1500; y += 100) {
            pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1, y));
        }
        // A second finger lands at index 1 (the index shifted into the action) while pointer 0
        // stays at 1500.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 1500));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 1600));
        // the pull goes on: the header still asks to be released, no refresh has started
        assertEquals(ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH, ((ArrowRefreshHeader) pull.getRefreshHeaderView()).getState());

        // The second finger lifts first and pointer 0 lifts last; the reload is expected only
        // after this final UP.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 1600));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1600));
        // Passes once at least one homepage request has come in after the baseline.
        Answers.waitFor(() -> answers.count("/api_v2/homepage/index_new") > loads);
    }

    @Test
    public void aPickedCityReloadsTheHome() {
        answers.on("/api_v2/homepage/index_new", HOME);
        RecyclerView list = open();
        row(list, 2);
        // Baseline taken after the first load, as in the pull test.
        int loads = answers.count("/api_v2/homepage/index_new");

        // The city label is checked straight after post with no wait, so HomeFragment must update
        // it before post returns; only the reload is waited for.
        EventBus.getDefault().post(new CityBean("南京"));

        assertEquals("南京", ((TextView) home.getView().findViewById(R.id.city_name_view)).getText().toString());
        Answers.waitFor(() -> answers.count("/api_v2/homepage/index_new") > loads);
    }

    @Test
    public void aReloadedPrizeBlockListsTheHotelsOfThePrizeSwipedTo() {
        // Template filled with award name, hotel id and hotel name.
        String prize = "{\"award_options\":{\"name\":\"%s\"},\"hotel_list\":[{\"hotel_id\":\"%s\",\"hotel_name\":\"%s\",\"comment\":{\"score\":\"4.8\",\"count\":120}}]}";
        String first = String.format(prize, "最佳温泉", "h1", "颐尚温泉");
        answers.on("/api_v2/homepage/index_new", "{\"jintang_prize\":{\"big_tip\":\"金汤奖\",\"list\":[" + first + "]}}");
        RecyclerView list = open();
        row(list, 1);

        // The second body, with two prizes, is registered before the city event triggers the
        // reload that will fetch it.
        answers.on("/api_v2/homepage/index_new", "{\"jintang_prize\":{\"big_tip\":\"金汤奖\",\"list\":[" + first + "," + String.format(prize, "最佳亲子", "h2", "云上温泉") + "]}}");
        EventBus.getDefault().post(new CityBean("南京"));
        // Row 1 is fetched again because the reload may bind a different view to that position.
        ViewPager prizes = row(list, 1).findViewById(R.id.viewPager);
        // Waits for the reload to reach the pager before swiping to the second page.
        Answers.waitFor(() -> prizes.getAdapter().getCount() == 2);
        prizes.setCurrentItem(1);
        // Passes only when the block shows the hotel of the prize now swiped to.
        Answers.waitFor(() -> Answers.shows(row(list, 1), "云上温泉"));
    }

    @Test
    public void aHotelRowWithoutItsHotelStillShows() {
        // Inserting a tags list before entrance_list makes the home request hotels for the tag;
        // the first hotel item has only a price and no hotel, the second has a hotel but no price,
        // and both must show.
        answers.on("/api_v2/homepage/index_new", HOME.replace("{\"entrance_list\"", "{\"tags\":[{\"tag_id\":\"5\",\"tag\":\"亲子\"}],\"entrance_list\""))
                .on("/api_v3/hotel/hotelList", "{\"list\":[{\"price\":{\"market_price\":\"199\"}},{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\"}}],\"current_page\":1,\"total_page\":1}");
        open();

        Answers.waitFor(() -> Answers.shows(home.getView(), "199") && Answers.shows(home.getView(), "云上温泉"));
    }

    @Test
    public void homeWindowShowsWhenTheServerSendsOne() {
        // Presets -1, the value that closing the location tip stores, the state in which this test
        // expects the window dialog to be the latest one shown.
        SpUtils.putInt("permissions_location", -1);
        answers.on("/api_v2/homepage/index_new", HOME)
                .on("/api_v2/home/popupPic", "{\"pop_id\":\"7\",\"img_url\":\"http://img/pop.png\",\"is_click\":\"0\"}");
        open();

        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof HomeWindowDialog);
        assertTrue(window.isShowing());
    }

    @Test
    public void theLocationTipAsksAgainOnConfirmAndStopsOnClose() {
        answers.on("/api_v2/homepage/index_new", HOME);
        open();
        // With no stored value, the home shows the location tip as an OptionDialog.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // Confirm stores 0, closes the tip and requests a permission.
        tip.findViewById(R.id.confirm).performClick();
        assertEquals(0, SpUtils.getInt("permissions_location", 0));
        assertTrue(!tip.isShowing() && shadowOf(host).getLastRequestedPermission() != null);

        // A second MainActivity is opened; the wait requires a new OptionDialog rather than the
        // tip that was already confirmed.
        open();
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionDialog && ShadowDialog.getLatestDialog() != tip);
        Dialog again = ShadowDialog.getLatestDialog();
        // Close stores -1 and dismisses the tip.
        again.findViewById(R.id.option_close).performClick();
        assertEquals(-1, SpUtils.getInt("permissions_location", 0));
        assertTrue(!again.isShowing());
    }

    @Test
    public void eachTagListsItsHotels() {
        answers.on("/api_v2/homepage/index_new", HOME.replace("{\"entrance_list\"", "{\"tags\":[{\"tag_id\":\"5\",\"tag\":\"亲子\"}],\"entrance_list\""))
                .on("/api_v3/hotel/hotelList", "{\"list\":[{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\"}}],\"current_page\":1,\"total_page\":1}");
        open();

        // The tag's tag_id is sent in the hotel list request body under the key "tag".
        String body = answers.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        assertTrue(body, body.contains("\"tag\":\"5\""));
        Answers.waitFor(() -> Answers.shows(home.getView(), "亲子") && Answers.shows(home.getView(), "云上温泉"));
    }

    @Test
    public void aFailedLoadShowsTheErrorState() {
        // The homepage request is made to fail with the given message.
        answers.fail("/api_v2/homepage/index_new", "服务繁忙");
        open();

        MultipleStatusView status = home.getView().findViewById(R.id.multiple_status_view);
        // The status view has to reach status 3 after the failure.
        Answers.waitFor(() -> status.getViewStatus() == 3);
    }

    /** Taps the scan button; the scanner is the activity it starts for its result. */
    private Intent scan() {
        // Clicking starts the scanner only after posted work runs, so the main looper is idled
        // first.
        home.getView().findViewById(R.id.home_scan_view).performClick();
        ShadowLooper.idleMainLooper();
        // Any current loading dialog is dismissed before the started intent is read.
        LoadingDialog.dismissCurrent();
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        // Cleared so that getNextStartedActivity afterwards sees only what the scan result starts.
        shadowOf(host).clearNextStartedActivities();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    @Test
    public void aScannedStaffCodeOpensTheCardAndOtherTextIsRefused() {
        answers.on("/api_v2/homepage/index_new", HOME);
        open();
        // Camera permission is granted before scan clicks the button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The scanner's intent is fed back with text that is not a staff code; a refusal toast is
        // expected and nothing is started.
        shadowOf(host).receiveResult(scan(), Activity.RESULT_OK, new Intent().putExtra("data", "https://other.example/x"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不支持该二维码"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // A JSON body with staff_id and hotel_id is accepted as a staff code and opens
        // VipCardActivity.
        shadowOf(host).receiveResult(scan(), Activity.RESULT_OK, new Intent().putExtra("data", "{\"staff_id\":\"s9\",\"hotel_id\":\"h1\"}"));
        Intent card = shadowOf(host).getNextStartedActivity();
        assertEquals(VipCardActivity.class.getName(), card.getComponent().getClassName());
    }
}
