/*
 * Exercises the hotel detail page with canned server answers: the header, the tabs built from the
 * server's lab list, and what each tab's list and buttons open or send. setUp queues replies for
 * the product, expand, mall, price and meeting endpoints. Each test then calls open(), which
 * queues the hotel index reply, starts the page through startHotelDetail and builds it from the
 * recorded intent, waiting until fragments exist. Helpers lay views out so that lists create rows,
 * find shown dialogs and click rows. tearDown resets the shared meeting selection.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.App;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.common.hotelalbum.HotelalbumActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.mine.comment.list.CommentListActivity;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.GreatSlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelDetailActivityTest {
    /**
     * Each endpoint the page calls needs a reply registered here; a test replaces one by calling
     * on again with the same path.
     */
    @Rule
    public final Answers server = new Answers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.on("/api_v3/sku/basicSkuList", "{\"list\":[{\"product_id\":\"31\",\"product_name\":\"山景大床房\",\"hotel_id\":\"7\","
                        + "\"group_id\":\"1\",\"group_name\":\"露天汤池\",\"group\":[{\"product_id\":\"55\",\"product_name\":\"露天温泉票\",\"hotel_id\":\"7\"}]}]}")
                .on("/api_v3/Hotel/hotelExpand", "{\"hotel_id\":\"7\",\"expand\":{\"hotel_id\":\"7\",\"room_child_bed_rule\":\"可加床\",\"spring_cancel_rule\":\"不可取消\"}}")
                .on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_id\":\"81\",\"sku_name\":\"温泉浴巾\",\"sold_price\":\"39\",\"hotel_id\":\"7\"}]}")
                .on("/api_v3/sku/price", "[]")
                .on("/api_v2/Hotel/meeting", "{\"list\":[{\"product_id\":\"61\",\"product_name\":\"大会议厅\",\"hotel_id\":\"7\"}]}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        // The meeting tests change the day option and start time held by the app-wide
        // AppDataManager singleton. Resetting them to the first bean and the current time keeps
        // that state from reaching the next test.
        AppDataManager.getInstance().getMeetingManager().setDaysOption(AppDataManager.getInstance().getBeanList().get(0));
        AppDataManager.getInstance().getMeetingManager().setTimeMillis(System.currentTimeMillis());
    }

    /** The hotel's own fields in the answer to its page; a test may add to them before it opens the page. */
    private String hotel = "{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"full_name\":\"云上温泉度假酒店\"}";

    private HotelDetailActivity open(int type, String labs) {
        return open(type, labs, "");
    }

    /** Opens the hotel whose answer also holds more, a list of further fields. */
    private HotelDetailActivity open(int type, String labs, String more) {
        // more is spliced in right after the address object, so it must begin with a comma. labs
        // is the body of the lab array, and the meeting tests pass an empty one yet still get a
        // first tab.
        server.on("/api_v3/Hotel/index", "{\"hotel\":" + hotel + ","
                + "\"address\":{\"address\":\"西湖区龙井路1号\"}" + more + ",\"lab\":[" + labs + "]}");
        HotelDetailActivity.startHotelDetail(app, "7", type);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // fragments fills only after the index reply is handled, so returning earlier would leave
        // the tabs missing.
        Answers.waitFor(() -> activity.fragments.size() > 0);
        return activity;
    }

    /** Turns to tab i and waits until its own list shows text. */
    private View tab(HotelDetailActivity activity, int i, String text) {
        // Each poll lays out the whole window again, because a newly selected page gets its views
        // only after layout; until then the fragment's view can be null.
        activity.viewPager.setCurrentItem(i);
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && activity.fragments.get(i).getView() != null
                && Answers.shows(activity.fragments.get(i).getView(), text));
        return activity.fragments.get(i).getView();
    }

    /** Lays root out on a phone screen, so that lists make their rows. */
    private static boolean laidOut(View root) {
        // It always returns true, so it can be chained with && inside waitFor conditions and
        // dialogShows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        return true;
    }

    /** Clicks the row in a list that holds view. */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above stops at the nearest ancestor with a click listener, which is the view
        // itself when it has one.
        view.performClick();
    }

    /** Lays a long list out in full, so that each of its rows has a view. */
    private static void tall(View list) {
        // A height of 30000 pixels lets the calendar's long day list bind each row, so
        // findViewHolderForAdapterPosition can find any bookable day.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    private static boolean dialogShows(String text) {
        // Only the latest dialog is checked, so an older dialog still showing does not count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && laidOut(dialog.getWindow().getDecorView()) && Answers.shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void theHeaderAndTheTabsComeFromTheServerAndTheRoomTabLoadsItsRooms() {
        // Three labs come in but the assertion expects only two tabs, so one lab type gets no tab.
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4},{\"name\":\"商城\",\"type\":5},{\"name\":\"停车\",\"type\":9}");
        tab(activity, 0, "山景大床房");

        assertEquals("云上温泉度假酒店", ((TextView) activity.findViewById(R.id.hd_hotel_name)).getText().toString());
        assertEquals("西湖区龙井路1号", ((TextView) activity.findViewById(R.id.hd_address)).getText().toString());
        assertEquals(2, ((GreatSlidingTabLayout) activity.findViewById(R.id.a_SlidingTabLayout)).getTabCount());
        assertTrue(server.request("/api_v3/Hotel/index").getBody().readUtf8().contains("\"hotel_id\":\"7\""));
        String expand = server.request("/api_v3/Hotel/hotelExpand").getBody().readUtf8();
        // The expand request carries the page type 4 as sku_type.
        assertTrue(expand, expand.contains("\"hotel_id\":\"7\"") && expand.contains("\"sku_type\":\"4\""));

        activity.findViewById(R.id.hd_hotel_info_door).performClick();
        // The info entry opens a dialog that shows the address from the index reply.
        Answers.waitFor(() -> dialogShows("西湖区龙井路1号"));
    }

    @Test
    public void eachTabShowsItsOwnList() {
        HotelDetailActivity activity = open(1, "{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4},{\"name\":\"商城\",\"type\":5},{\"name\":\"活动\",\"type\":6}");

        // With type 1 and four labs, tab 0 lists the spring group's ticket and tab 1 the rooms,
        // while tabs 2 and 3 both show the mall product. The mall endpoint is hit once for each of
        // those two tabs.
        tab(activity, 0, "露天温泉票");
        tab(activity, 1, "山景大床房");
        tab(activity, 2, "温泉浴巾");
        tab(activity, 3, "温泉浴巾");
        assertEquals(2, server.count("/api_v3/sku/mallSkuList"));
    }

    @Test
    public void theAllPoliciesLinkOfTheSpringAndRoomTabsShowsTheirRules() {
        HotelDetailActivity activity = open(1, "{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4}");

        // The rules come from the hotelExpand reply: spring_cancel_rule on the spring tab and
        // room_child_bed_rule on the room tab.
        Answers.click(tab(activity, 0, "不可取消"), "全部政策");
        Answers.waitFor(() -> dialogShows("不可取消"));
        Dialog spring = ShadowDialog.getLatestDialog();
        // The first dialog is closed before the room tab's link is used, and the final check
        // confirms that both dialogs end hidden.
        Answers.click(spring.getWindow().getDecorView(), "关闭");
        Answers.click(tab(activity, 1, "可加床"), "全部政策");
        Answers.waitFor(() -> dialogShows("可加床"));
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        assertFalse(spring.isShowing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMeetingPageListsTheMeetingRoomsAndOpensOne() {
        HotelDetailActivity activity = open(2, "");

        // btn_collect on the meeting row opens the meeting product with that row's product_id.
        tab(activity, 0, "大会议厅").findViewById(R.id.btn_collect).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingSkuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("61", next.getStringExtra("product_id"));
    }

    @Test
    public void theHeaderOpensTheCommentsTheMapTheAlbumAndTheHotelInfo() {
        // hotel holds a single closing brace, so this adds an image array to the hotel fields.
        // JUnit makes a fresh instance for each test, so the change stays in this test.
        hotel = hotel.replace("}", ",\"image\":[{\"img_url\":\"a.png\"}]}");
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4}", ",\"comment\":{\"score\":\"4.8\",\"count\":12}");
        // A comment count of 12 is shown as "12条评论".
        assertEquals("12条评论", ((TextView) activity.findViewById(R.id.hd_head_pinglun_desc)).getText().toString());

        activity.findViewById(R.id.hd_head_labroot).performClick();
        assertEquals(CommentListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.map_root_view).performClick();
        assertEquals(Map3DActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ViewGroup album = activity.findViewById(R.id.hd_head_pic_view_pager);
        // The album pager gets its pages only after layout; the first child of its first page is
        // the view whose click opens the album.
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && album.getChildCount() > 0);
        ((ViewGroup) album.getChildAt(0)).getChildAt(0).performClick();
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelalbumActivity.class.getName(), pictures.getComponent().getClassName());
        activity.findViewById(R.id.hd_hotel_info_door).performClick();
        Answers.waitFor(() -> dialogShows("关闭"));
        Dialog info = ShadowDialog.getLatestDialog();
        Answers.click(info.getWindow().getDecorView(), "关闭");
        assertFalse(info.isShowing());
    }

    @Test
    public void aSignedInGuestClaimsACouponAndANonMemberIsOfferedTheVipCardForTheFreeSpring() {
        // Sets the IS_LOGIN flag, which these purchase and claim tests need for a signed-in user.
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v3/Coupon/receive", "{}");
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4}",
                ",\"used\":\"0\",\"coupons\":[{\"c_id\":\"cp1\",\"name\":\"满100减20\",\"worth\":\"20\",\"allow\":true}]");
        View root = activity.getWindow().getDecorView();
        Answers.waitFor(() -> laidOut(root) && Answers.shows(root, "满100减20"));
        Answers.click(root, "满100减20");
        String claim = server.request("/api_v3/Coupon/receive").getBody().readUtf8();
        // The claim request names both the hotel and the tapped coupon's c_id.
        assertTrue(claim, claim.contains("\"hotel_id\":\"7\"") && claim.contains("\"c_id\":\"cp1\""));

        activity.findViewById(R.id.free_door_view).performClick();
        // free_door_view brings up a prompt whose "立即开通" button leads to VipCardActivity.
        Answers.waitFor(() -> dialogShows("该活动适用于畅享卡用户"));
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即开通");
        assertEquals(VipCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRoomTabBooksARoomAndReloadsForTheDatesChosenInItsCalendar() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v3/sku/basicSkuList", "{\"list\":[{\"product_id\":\"31\",\"product_name\":\"山景大床房\",\"hotel_id\":\"7\",\"valid\":\"1\"}]}");
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4}");
        View rooms = tab(activity, 0, "山景大床房");

        rooms.findViewById(R.id.item_hotel_project_book).performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmRoomOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("31", confirm.getStringExtra("data"));

        StringBuilder prices = new StringBuilder();
        for (int i = 0; i <= 5; i++) {
            // Six dated prices, from today through five days on, each valid at 399, make those
            // calendar days bookable. LocalDate.toString gives the yyyy-MM-dd form, and the reply
            // nests them in a list of lists.
            prices.append(i > 0 ? "," : "").append("{\"date\":\"").append(LocalDate.now().plusDays(i)).append("\",\"price\":\"399\",\"valid\":\"1\"}");
        }
        server.on("/api_v3/sku/price", "[[" + prices + "]]");
        // The nights text has no listener of its own, so clickRow climbs to its row, whose click
        // opens the calendar dialog.
        clickRow(rooms.findViewById(R.id.total_nights_text));
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        // The test picks entries 1 and 3 of the bookableDays result as the check-in and check-out
        // taps.
        List<Integer> bookable = Answers.bookableDays(data, 4);
        tall(days);
        int before = server.count("/api_v3/sku/basicSkuList");
        // Laying the list out again before each tap keeps the target holder bound after the
        // previous tap has changed the list.
        days.findViewHolderForAdapterPosition(bookable.get(1)).itemView.findViewById(R.id.container).performClick();
        tall(days);
        days.findViewHolderForAdapterPosition(bookable.get(3)).itemView.findViewById(R.id.container).performClick();
        // Idling the main looper for 600 ms runs work posted within that time after the second
        // tap, before the reload is awaited.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        Answers.waitFor(() -> server.count("/api_v3/sku/basicSkuList") > before);
        HotelDateSelector dates = AppDataManager.getInstance().getHotelManager();
        // The app-wide HotelDateSelector holds the first tapped day as check-in. The reload sends
        // the check-in and check-out year texts joined by a comma.
        assertEquals(((CalendarDay) data.get(bookable.get(1))).getFullDate(), dates.getCheckInDate().getFullDate());
        String sent = server.request("/api_v3/sku/basicSkuList").getBody().readUtf8();
        assertTrue(sent, sent.contains(dates.getCheckInYearText() + "," + dates.getCheckOutYearText()));
    }

    @Test
    public void seeMoreOnTheRoomTabShowsTheHiddenRooms() {
        StringBuilder rooms = new StringBuilder();
        // Four rooms, named 房型1 to 房型4, with ids 31 to 34.
        for (int i = 1; i <= 4; i++) {
            rooms.append(i > 1 ? "," : "").append("{\"product_id\":\"3").append(i).append("\",\"product_name\":\"房型").append(i).append("\",\"hotel_id\":\"7\"}");
        }
        server.on("/api_v3/sku/basicSkuList", "{\"list\":[" + rooms + "]}");
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4}");
        View tab = tab(activity, 0, "查看更多");
        // With four rooms, the tab shows "查看更多" and keeps 房型4 hidden until it is clicked.
        assertFalse(Answers.shows(tab, "房型4"));

        Answers.click(tab, "查看更多");
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && Answers.shows(tab, "房型4"));
    }

    @Test
    public void theSpringTabOpensATicketAndItsBuyButtonGoesOnToTheOrder() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v3/sku/basicSkuList", "{\"list\":[{\"group_id\":\"1\",\"group_name\":\"露天汤池\","
                + "\"group\":[{\"product_id\":\"55\",\"product_name\":\"露天温泉票\",\"hotel_id\":\"7\",\"valid\":\"1\"}]}]}");
        HotelDetailActivity activity = open(1, "{\"name\":\"温泉\",\"type\":1}");
        View springs = tab(activity, 0, "露天温泉票");

        // The buy button of the ticket row opens the spring order confirmation with the product
        // and hotel ids; tapping the ticket's name instead opens its own page.
        Answers.click(springs, "购 买");
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenronix.spring.busy.order.confirm.spring.ConfirmSpringOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("55", confirm.getStringExtra("data"));
        assertEquals("7", confirm.getStringExtra("hotel_id"));
        Answers.click(springs, "露天温泉票");
        Intent ticket = shadowOf(app).getNextStartedActivity();
        assertEquals(SpringSkuActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("55", ticket.getStringExtra("product_id"));
    }

    @Test
    public void aMeetingPageSendsItsInquiryForTheDateAndDaysChosen() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v2/intention/confirm", "{}");
        HotelDetailActivity activity = open(2, "");
        View meetings = tab(activity, 0, "大会议厅");

        // On this page, btn_minus opens the start-time picker and btn_plus opens the list of day
        // counts.
        meetings.findViewById(R.id.btn_minus).performClick();
        Answers.waitFor(() -> dialogShows("选择开始时间"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = firstWheel(picker);
        // Moving the first wheel one step forward puts the start time in next year, which the
        // final check looks for.
        year.setCurrentItem(year.getCurrentItem() + 1);
        Answers.click(picker, "确定");
        meetings.findViewById(R.id.btn_plus).performClick();
        Answers.waitFor(() -> dialogShows("3天"));
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3天");
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && Answers.shows(meetings, "3天"));
        activity.findViewById(R.id.commit_view).performClick();

        String sent = server.request("/api_v2/intention/confirm").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"duration\":\"3\"") && sent.contains("\"start_time\":\"" + (LocalDate.now().getYear() + 1) + "-")
                && sent.contains("\"hotel_id\":\"7\"") && sent.contains("\"show_category\":2"));
    }

    private static WheelView firstWheel(View view) {
        // Searches depth first in child order and returns null when the tree has no WheelView.
        if (view instanceof WheelView) return (WheelView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theShoppingTabAsksForTheChosenCategoryAndATapOpensTheProduct() {
        server.on("/api_v3/sku/mallSkuList", "{\"group_list\":[{\"group_id\":\"g2\",\"group_name\":\"浴品\"}],"
                + "\"list\":[{\"sku_id\":\"81\",\"sku_name\":\"温泉浴巾\",\"sold_price\":\"39\",\"hotel_id\":\"7\"}]}");
        HotelDetailActivity activity = open(5, "{\"name\":\"商城\",\"type\":5}");
        // The group_list entry "浴品" shows as a category on the shop tab.
        View shop = tab(activity, 0, "浴品");

        Answers.click(shop, "浴品");
        // Choosing that category sends a second mall request carrying its group_id alongside the
        // hotel id.
        Answers.waitFor(() -> server.count("/api_v3/sku/mallSkuList") == 2);
        String sent = server.request("/api_v3/sku/mallSkuList").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"group_id\":\"g2\"") && sent.contains("\"hotel_id\":\"7\""));
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && Answers.shows(shop, "温泉浴巾"));
        Answers.click(shop, "温泉浴巾");
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySkuActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("81", product.getStringExtra("product_id"));
    }

    @Test
    public void aHotelTheServerRefusesShowsItsMessage() {
        // The index call fails with a message, and the page shows it and builds no tabs. open()
        // cannot be used here, because it waits for fragments.
        server.fail("/api_v3/Hotel/index", "酒店已下线");
        HotelDetailActivity.startHotelDetail(app, "7", 4);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Answers.waitFor(() -> Answers.shows(activity.getWindow().getDecorView(), "酒店已下线"));
        assertEquals(0, activity.fragments.size());
    }

    @Test
    public void theTabChosenStaysWhenThePageComesBackAndReloads() {
        // Built inline rather than through open(), to keep the ActivityController that the
        // lifecycle replay below needs.
        server.on("/api_v3/Hotel/index", "{\"hotel\":" + hotel + ",\"lab\":[{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4}]}");
        HotelDetailActivity.startHotelDetail(app, "7", 1);
        ActivityController<HotelDetailActivity> page = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        HotelDetailActivity activity = page.get();
        Answers.waitFor(() -> activity.fragments.size() > 0);
        tab(activity, 1, "山景大床房");

        server.on("/api_v3/Hotel/index", "{\"hotel\":" + hotel + ",\"coupons\":[{\"c_id\":\"cp1\",\"name\":\"满100减20\",\"worth\":\"20\"}],"
                + "\"lab\":[{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4}]}");
        // After the lifecycle replay, the coupon list becoming visible shows that the new index
        // reply was loaded, and the pager must still be on tab 1.
        page.pause().stop().restart().start().resume();
        Answers.waitFor(() -> activity.findViewById(R.id.coupon_rlv).getVisibility() == View.VISIBLE);
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
