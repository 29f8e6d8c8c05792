package com.fenronix.spring.busy.hotel.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity;
import com.flyco.tablayout.GreatSlidingTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelDetailActivityTest {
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

    private HotelDetailActivity open(int type, String labs) {
        server.on("/api_v3/Hotel/index", "{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"full_name\":\"云上温泉度假酒店\"},"
                + "\"address\":{\"address\":\"西湖区龙井路1号\"},\"lab\":[" + labs + "]}");
        HotelDetailActivity.startHotelDetail(app, "7", type);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Answers.waitFor(() -> activity.fragments.size() > 0);
        return activity;
    }

    /** Turns to tab i and waits until its own list shows text. */
    private View tab(HotelDetailActivity activity, int i, String text) {
        activity.viewPager.setCurrentItem(i);
        Answers.waitFor(() -> laidOut(activity.getWindow().getDecorView()) && activity.fragments.get(i).getView() != null
                && Answers.shows(activity.fragments.get(i).getView(), text));
        return activity.fragments.get(i).getView();
    }

    /** Lays root out on a phone screen, so that lists make their rows. */
    private static boolean laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        return true;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && laidOut(dialog.getWindow().getDecorView()) && Answers.shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void theHeaderAndTheTabsComeFromTheServerAndTheRoomTabLoadsItsRooms() {
        HotelDetailActivity activity = open(4, "{\"name\":\"客房\",\"type\":4},{\"name\":\"商城\",\"type\":5},{\"name\":\"停车\",\"type\":9}");
        tab(activity, 0, "山景大床房");

        assertEquals("云上温泉度假酒店", ((TextView) activity.findViewById(R.id.hd_hotel_name)).getText().toString());
        assertEquals("西湖区龙井路1号", ((TextView) activity.findViewById(R.id.hd_address)).getText().toString());
        assertEquals(2, ((GreatSlidingTabLayout) activity.findViewById(R.id.a_SlidingTabLayout)).getTabCount());
        assertTrue(server.request("/api_v3/Hotel/index").getBody().readUtf8().contains("\"hotel_id\":\"7\""));
        String expand = server.request("/api_v3/Hotel/hotelExpand").getBody().readUtf8();
        assertTrue(expand, expand.contains("\"hotel_id\":\"7\"") && expand.contains("\"sku_type\":\"4\""));

        activity.findViewById(R.id.hd_hotel_info_door).performClick();
        Answers.waitFor(() -> dialogShows("西湖区龙井路1号"));
    }

    @Test
    public void eachTabShowsItsOwnList() {
        HotelDetailActivity activity = open(1, "{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4},{\"name\":\"商城\",\"type\":5},{\"name\":\"活动\",\"type\":6}");

        tab(activity, 0, "露天温泉票");
        tab(activity, 1, "山景大床房");
        tab(activity, 2, "温泉浴巾");
        tab(activity, 3, "温泉浴巾");
        assertEquals(2, server.count("/api_v3/sku/mallSkuList"));
    }

    @Test
    public void theAllPoliciesLinkOfTheSpringAndRoomTabsShowsTheirRules() {
        HotelDetailActivity activity = open(1, "{\"name\":\"温泉\",\"type\":1},{\"name\":\"客房\",\"type\":4}");

        Answers.click(tab(activity, 0, "不可取消"), "全部政策");
        Answers.waitFor(() -> dialogShows("不可取消"));
        ShadowDialog.getLatestDialog().dismiss();
        Answers.click(tab(activity, 1, "可加床"), "全部政策");
        Answers.waitFor(() -> dialogShows("可加床"));
    }

    @Test
    public void aMeetingPageListsTheMeetingRoomsAndOpensOne() {
        HotelDetailActivity activity = open(2, "");

        tab(activity, 0, "大会议厅").findViewById(R.id.btn_collect).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingSkuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("61", next.getStringExtra("product_id"));
    }

    @Test
    public void aHotelTheServerRefusesShowsItsMessage() {
        server.fail("/api_v3/Hotel/index", "酒店已下线");
        HotelDetailActivity.startHotelDetail(app, "7", 4);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Answers.waitFor(() -> ShadowToast.showedToast("酒店已下线"));
        assertEquals(0, activity.fragments.size());
    }
}
