/*
 * Robolectric tests for the custom-trip screens: the trip form, its checks, and the list, detail
 * and cancel flow of the user's own trips. openFromEntry hosts DIYFragment with an area_code
 * argument in a bare activity, waits until "个人定制" shows, then clicks the given entry text, or the
 * ll_my view when entry is null, and returns the intent that follows. Each test builds the target
 * activity from that intent and checks what the screens send by reading request bodies recorded by
 * the logged-in Answers rule.
 */
package com.fenronix.spring.busy.home.diy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.home.diy.handle.DiyHandleActivity;
import com.fenronix.spring.busy.home.diy.my.DIYDetailActivity;
import com.fenronix.spring.busy.home.diy.my.list.MyDIYActiviy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom-trip screens, opened from DIYFragment, which nothing hosts yet. */
@RunWith(RobolectricTestRunner.class)
public class DiyScreensTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    /**
     * A null areaCode is stored as a null argument, the case in which the form has no destination;
     * the started intent is read from the application's shadow.
     */
    private static Intent openFromEntry(String areaCode, String entry) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DIYFragment diy = new DIYFragment();
        Bundle args = new Bundle();
        args.putString("area_code", areaCode);
        diy.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, diy).commitNow();
        View root = diy.getView();
        Answers.waitFor(() -> Answers.shows(root, "个人定制"));
        if (entry != null) Answers.click(root, entry);
        else root.findViewById(R.id.ll_my).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTripFormSendsThePickedTags() {
        // The options body offers two services, ids 3 and 7, and one crowd.
        answers.on("/api_v1/customization/options", "{\"service\":[{\"id\":\"3\",\"name\":\"导游\"},{\"id\":\"7\",\"name\":\"接送\"}],\"crowd\":[{\"id\":\"9\",\"name\":\"亲子\"}]}")
                .on("/api_v1/customization/create", "{}");
        DiyHandleActivity form = Robolectric.buildActivity(DiyHandleActivity.class, openFromEntry("320100", "个人定制")).setup().get();
        View root = form.getWindow().getDecorView();

        // The options request carries the area code passed in through the entry.
        assertTrue(answers.request("/api_v1/customization/options").getBody().readUtf8().contains("\"area_code\":\"320100\""));
        Answers.waitFor(() -> Answers.shows(root, "接送") && Answers.shows(root, "亲子"));
        assertTrue(Answers.shows(root, "个人定制"));
        // Only 接送 is picked, so the create body must carry its id 7 and not 3.
        Answers.click(root, "接送");
        ((EditText) form.findViewById(R.id.diy_input_phone)).setText("13812345678");
        form.findViewById(R.id.diy_commit).performClick();

        String body = answers.request("/api_v1/customization/create").getBody().readUtf8();
        // type 1 is what the body carries when the form was opened from the 个人定制 entry.
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"service\":\"7\"") && body.contains("\"type\":1"));
        // The form finishes once the create request succeeds.
        Answers.waitFor(form::isFinishing);
    }

    @Test
    public void theFormNeedsADestinationAndAPhone() {
        // With no area code, the destination check fails before the phone is looked at.
        DiyHandleActivity form = Robolectric.buildActivity(DiyHandleActivity.class, openFromEntry(null, "团队定制")).setup().get();
        form.findViewById(R.id.diy_commit).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        form = Robolectric.buildActivity(DiyHandleActivity.class, openFromEntry("320100", "团队定制")).setup().get();
        ((EditText) form.findViewById(R.id.diy_input_phone)).setText("1234");
        form.findViewById(R.id.diy_commit).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        // Neither failed check sends a create request.
        assertEquals(0, answers.count("/api_v1/customization/create"));
    }

    @Test
    public void myTripsOpenTheirDetailWhichCanBeCancelled() {
        // One trip, d1, in status 0; its detail sends days as "3", which the detail screen shows
        // as "3天".
        answers.on("/api_v1/customization/index", "{\"list\":[{\"id\":\"d1\",\"area_name\":\"南京\",\"status\":0,\"show_status\":\"待处理\"}],\"total\":1}")
                .on("/api_v1/customization/view", "{\"id\":\"d1\",\"area_name\":\"南京\",\"phone\":\"13812345678\",\"days\":\"3\",\"status\":0,\"show_status\":\"待处理\",\"tips\":\"客服将联系您\"}")
                .on("/api_v1/customization/cancel", "{}");
        // A null entry clicks ll_my, which opens MyDIYActiviy.
        Intent mine = openFromEntry("320100", null);
        assertEquals(MyDIYActiviy.class.getName(), mine.getComponent().getClassName());
        MyDIYActiviy list = Robolectric.buildActivity(MyDIYActiviy.class, mine).setup().get();
        View listRoot = list.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(listRoot, "待处理"));
        // Tapping the trip's area name opens the detail screen with the trip id as "data".
        Answers.click(listRoot, "南京");

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("d1", open.getStringExtra("data"));
        DIYDetailActivity detail = Robolectric.buildActivity(DIYDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(answers.request("/api_v1/customization/view").getBody().readUtf8().contains("\"id\":\"d1\""));
        Answers.waitFor(() -> Answers.shows(root, "3天") && Answers.shows(root, "客服将联系您"));
        Answers.click(root, "取消需求");
        // Cancelling sends the trip id d1.
        assertTrue(answers.request("/api_v1/customization/cancel").getBody().readUtf8().contains("d1"));
    }
}
