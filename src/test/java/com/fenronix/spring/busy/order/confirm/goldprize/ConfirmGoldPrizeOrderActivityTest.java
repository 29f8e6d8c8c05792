/*
 * Robolectric tests for the screen that books a gold-prize room. Each test stubs the reserveGold
 * page reply on the Answers rule, opens the screen the way its start method does, and waits for
 * the page text before touching any view. The tests cover submitting a chosen room and following
 * the result page to the order, the guest-count toggle, a contact pick whose row is gone, and the
 * arrival hours offered late in the day. The layOut helper gives the room list a size so that its
 * rows exist to be read and tapped.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmGoldPrizeOrderActivityTest {
    /**
     * Page reply shared by the tests. Its name and phone are the values the submit body must
     * carry. activity_name and hotel_name show joined by a dash, activity_time is the text open()
     * waits for, and the single product r1 is the only room row.
     */
    static final String PAGE = "{\"name\":\"张三\",\"phone\":\"13800138000\",\"start_date\":\"2020-01-01\",\"end_date\":\"2099-12-31\","
            + "\"activity_name\":\"金奖体验\",\"hotel_name\":\"云上温泉\",\"activity_time\":\"全年有效\",\"hotel_id\":\"h1\","
            + "\"service_content\":\"客服\",\"service_phone\":\"4000000000\",\"product\":[{\"product_id\":\"r1\",\"name\":\"豪华大床房\"}]}";
    /**
     * Each test registers its endpoint replies on this rule before the screen opens, because the
     * page request goes out during setup.
     */
    @Rule
    public final Answers answers = new Answers();

    /** The confirm screen as the order detail's 预约 starts it, once its page has loaded. */
    private static ConfirmGoldPrizeOrderActivity open() {
        // start only fires an intent. The test takes that intent back from the application and
        // builds the activity from it, so the screen gets the extras start put in, with order id
        // o1.
        ConfirmGoldPrizeOrderActivity.start(RuntimeEnvironment.getApplication(), "o1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfirmGoldPrizeOrderActivity screen = Robolectric.buildActivity(ConfirmGoldPrizeOrderActivity.class, intent).setup().get();
        // The page loads asynchronously. Waiting for the activity_time text ensures the reply has
        // been bound before any test reads views.
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "全年有效"));
        return screen;
    }

    @Test
    public void reservesThePrizeRoomAndShowsTheResultPage() {
        // Both replies are set up front. The submit reply's order_id o9 is what the result page
        // later hands on.
        answers.on("/api_v2/GoldActivity/reserveGold", PAGE).on("/api_v2/GoldActivity/submit", "{\"order_id\":\"o9\"}");
        ConfirmGoldPrizeOrderActivity screen = open();
        View root = screen.getWindow().getDecorView();
        RecyclerView rooms = layOut(screen.findViewById(R.id.recyclerview));
        assertTrue(Answers.shows(root, "金奖体验-云上温泉") && Answers.shows(rooms, "豪华大床房     1间"));
        Answers.click(root, ((TextView) screen.findViewById(R.id.room_check_in_date)).getText().toString()); // the dates open the calendar
        // Tapping the check-in date must leave the calendar dialog showing. It is then dismissed
        // before the form is used further.
        assertTrue(!CalendarDialog.isHidden());
        CalendarDialog.dismissIfShowing();

        // The first confirm has no room chosen and is stopped with the choose-room toast. Tapping
        // the first row's item then selects r1, and the second confirm goes through.
        screen.findViewById(R.id.confirm_ok).performClick();
        assertEquals("请选择房型", ShadowToast.getTextOfLatestToast());
        rooms.getChildAt(0).findViewById(R.id.product_item_tv).performClick();
        screen.findViewById(R.id.confirm_ok).performClick();

        // The submit body must join the start id o1, the chosen room, the guest name and phone
        // from PAGE, and an estimated field.
        String body = answers.request("/api_v2/GoldActivity/submit").getBody().readUtf8();
        assertTrue(body, body.contains("\"order_id\":\"o1\"") && body.contains("\"product_id\":\"r1\"")
                && body.contains("\"resident\":\"张三\"") && body.contains("\"phone\":\"13800138000\"") && body.contains("\"estimated\""));
        // The result page starts only after the submit reply arrives, so the test waits for it
        // before taking the intent.
        Answers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), result.getComponent().getClassName());

        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, result).setup().get();
        page.findViewById(R.id.result_page_2_order).performClick();
        // The result page's order button passes on the submit reply's order_id o9 as the data
        // extra.
        assertEquals("o9", shadowOf(page).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void theGuestCountShowsItsWordsAndTakesATap() {
        answers.on("/api_v2/GoldActivity/reserveGold", PAGE);
        ConfirmGoldPrizeOrderActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // One guest is preselected. Tapping the two-person text moves the selection, leaving only
        // that option selected.
        assertTrue(Answers.shows(root, "1人") && screen.findViewById(R.id.tv_one_person).isSelected());

        Answers.click(root, "2人");
        assertTrue(screen.findViewById(R.id.tv_two_person).isSelected() && !screen.findViewById(R.id.tv_one_person).isSelected());
    }

    @Test
    public void aPickedContactThatIsGoneLeavesTheGuestAsItWas() {
        answers.on("/api_v2/GoldActivity/reserveGold", PAGE);
        ConfirmGoldPrizeOrderActivity screen = open();
        // A contact URI with id 9, mapped below to a cursor that has the name and id columns but
        // no rows, as a removed contact would return.
        Uri gone = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9");
        RoboCursor noRow = new RoboCursor();
        noRow.setColumnNames(Arrays.asList(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID));
        shadowOf(screen.getContentResolver()).setCursor(gone, noRow);
        // Granting READ_CONTACTS lets the choose-contact tap start the picker, whose request the
        // next step answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.findViewById(R.id.choice_phone).performClick();

        // Answering the picker with the empty contact must keep the name loaded from PAGE and
        // still close the cursor.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.et_input_person)).getText().toString());
        assertTrue(noRow.isClosed());
    }

    @Test
    public void aStayFromTodayOffersNoArrivalHourThatHasPassed() {
        answers.on("/api_v2/GoldActivity/reserveGold", PAGE);
        TimeZone zone = TimeZone.getDefault();
        // Picks a whole-hour offset that puts local time in the 20 o'clock hour. With UTC hour 5:
        // (20 - 5 + 36) % 24 - 12 = -9, and 5 - 9 = -4, which is 20 on the previous day. The +36
        // keeps the sum positive, and the -12 keeps the offset between -12 and +11.
        int offset = (20 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset))); // 20:xx here, so 14:00 has passed
        // The default zone is process-wide, so finally restores it even when the assertion fails.
        try {
            ConfirmGoldPrizeOrderActivity screen = open();
            // With local time at 20:xx, the first arrival hour offered is 21:00, with the note
            // that the room is kept all night.
            assertEquals("21:00（房间将整晚保留）", ((TextView) screen.findViewById(R.id.tv_arrival)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Lays a list out in full: the screen's plain layout leaves it below the window. */
    static RecyclerView layOut(RecyclerView list) {
        // Width is fixed at 1000 and height may grow to 5000. Laying out at the measured height
        // makes the RecyclerView create and bind its rows, so tests can find and click them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }
}
