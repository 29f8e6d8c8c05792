/*
 * Drives the game-activity list screen through its status states, using replies from the Answers
 * rule or a custom dispatcher. A failed first page shows the server message in MultipleStatusView,
 * and tapping it reloads. A code 550 reply opens RefundTipDialog, which hides the content and
 * whose button finishes the screen. A pull re-asks for page 1, and scrolling to the end asks for
 * page 2. RefundTipDialog keeps static state through canShow and dismissCurrent, so it is reset
 * after every test.
 */
package com.fenronix.spring.extend;

import android.app.Application;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.activity.ActivityGameListActivity;
import com.fenronix.spring.busy.activity.GameListAdapter;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paged list screen's states: the server's error with a retry, the empty list, the refund tip. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenStatesTest {
    /**
     * The game-list path, used both to register answers and to count the requests made to it.
     */
    static final String GAMES = "/api_v3/MarketingGameActivity/list";
    @Rule
    public final Answers answers = new Answers();

    @After
    public void stop() {
        // An open tip keeps canShow false, as the third test shows. Dismissing it here stops one
        // test's tip from blocking the next test's tip.
        RefundTipDialog.dismissCurrent();
    }

    private static ActivityGameListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // startNewTask only records an intent, and the activity is built from that intent.
        BaseActivity.startNewTask(app, ActivityGameListActivity.class);
        return Robolectric.buildActivity(ActivityGameListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFailedFirstPageShowsTheErrorAndItsRetryLoadsAnEmptyList() {
        // The first page request gets an error answer carrying this message.
        answers.fail(GAMES, "活动太火爆");
        ActivityGameListActivity screen = open();
        MultipleStatusView status = screen.findViewById(R.id.multiple_status_view);
        Answers.waitFor(() -> Answers.shows(status, "活动太火爆"));

        // The answer is switched to an empty single page before the retry, so the retry's result
        // can be told from the failure.
        answers.on(GAMES, "{\"list\":[],\"current_page\":1,\"total_page\":1}");
        status.findViewById(R.id.error_tv).performClick();
        // Two requests means the failed load plus the retry. empty_view is null-checked before its
        // visibility is read, since findViewById can return null.
        Answers.waitFor(() -> answers.count(GAMES) == 2 && status.findViewById(R.id.empty_view) != null
                && status.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertFalse(Answers.shows(status, "活动太火爆"));
    }

    @Test
    public void aRefundErrorShowsTheTipWhoseButtonLeavesTheScreen() {
        // A dispatcher replaces the Answers routing, so every request the screen makes gets code
        // 550 with no data.
        answers.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":550,\"msg\":\"订单已退款，无法操作\"}");
            }
        });
        ActivityGameListActivity screen = open();
        // canShow turning false shows that a tip is up.
        Answers.waitFor(() -> !RefundTipDialog.canShow());

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Answers.shows(tip.getWindow().getDecorView(), "订单已退款，无法操作"));
        assertTrue(Answers.shows(tip.getWindow().getDecorView(), "关 闭"));
        // The first child of the content frame is GONE, so the screen's own layout is hidden
        // behind the tip.
        assertEquals(View.GONE, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
        tip.findViewById(R.id.button).performClick();
        assertFalse(tip.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTipLeftOpenWhenItsScreenIsDestroyedLetsTheNextTipShow() {
        // A plain FragmentActivity with no requests hosts the tip, so only the dialog's own state
        // is tested.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        RefundTipDialog.showMessage(screen.get(), "请查看短信进行使用", "", "知道了");
        assertFalse(RefundTipDialog.canShow());
        screen.pause().stop().destroy(); // e.g. a rotation
        // Destroying the host while the tip is open must free the static slot, or no later tip
        // could show.
        assertTrue(RefundTipDialog.canShow());
    }

    /**
     * Builds a full page of 20 items named by page and index, for example page(2) item 5 is 游戏2-5.
     * total_page is always 2, so page 1 is not the last page and page 2 is.
     */
    private static String page(int page) {
        StringBuilder games = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            games.append(i == 0 ? "" : ",").append("{\"marketing_name\":\"游戏").append(page).append('-').append(i).append("\"}");
        }
        return "{\"list\":[" + games + "],\"current_page\":" + page + ",\"total_page\":2}";
    }

    @Test
    public void aPullAsksForPageOneAgainAndTheListsEndForTheNextPage() {
        answers.on(GAMES, page(1));
        ActivityGameListActivity screen = open();
        Answers.waitFor(() -> Answers.shows(screen.rlv, "游戏1-0"));

        // The refreshed page 1 differs only in its first name, so the refresh's reply can be told
        // from the first load.
        answers.on(GAMES, page(1).replace("游戏1-0", "新上线"));
        // A drag at x 50 from y 100 down to y 900, an 800 px pull, is fed straight to the list as
        // down, move and up events.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            screen.rlv.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
        }
        Answers.waitFor(() -> Answers.shows(screen.rlv, "新上线"));
        assertTrue(answers.request(GAMES).getBody().readUtf8().contains("\"page\":1"));

        answers.on(GAMES, page(2));
        // Scrolls to the last item, then measures and lays out at the current size so the scroll
        // takes effect without a frame. Idle scroll state is reported afterwards so the
        // end-of-list check runs.
        screen.rlv.scrollToPosition(screen.rlv.getAdapter().getItemCount() - 1);
        screen.rlv.measure(View.MeasureSpec.makeMeasureSpec(screen.rlv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.rlv.getHeight(), View.MeasureSpec.EXACTLY));
        screen.rlv.layout(0, 0, screen.rlv.getWidth(), screen.rlv.getHeight());
        screen.rlv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Three requests: the first load, the refresh, and the next page.
        Answers.waitFor(() -> answers.count(GAMES) == 3);
        assertTrue(answers.request(GAMES).getBody().readUtf8().contains("\"page\":2"));
    }

    @Test
    public void aSecondListWithAnotherAdapterIsFollowedWithoutACrash() {
        answers.on(GAMES, page(1));
        ActivityGameListActivity screen = open();
        Answers.waitFor(() -> Answers.shows(screen.rlv, "游戏1-0"));
        MultipleStatusView status = screen.findViewById(R.id.multiple_status_view);
        // A second list with an empty GameListAdapter is bound, so the status view now follows an
        // adapter with no items and shows its empty view.
        RecyclerView other = new RecyclerView(screen);
        other.setAdapter(new GameListAdapter(new ArrayList<>()));
        status.bindRecyclerView(other);
        assertEquals(View.VISIBLE, status.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aReattachedStatusViewShowsTheErrorAgainAndItsRetryReloads() {
        answers.fail(GAMES, "活动太火爆");
        ActivityGameListActivity screen = open();
        MultipleStatusView status = screen.findViewById(R.id.multiple_status_view);
        Answers.waitFor(() -> Answers.shows(status, "活动太火爆"));
        // a pager takes the page off the window and puts it back
        ViewGroup parent = (ViewGroup) status.getParent();
        // The view is put back at the same index so the parent's child order is unchanged.
        int at = parent.indexOfChild(status);
        parent.removeView(status);
        parent.addView(status, at);
        // The wait that follows expects a second request, so this call loads the list again after
        // the reattach.
        screen.onCountDownFinished();
        Answers.waitFor(() -> answers.count(GAMES) == 2 && Answers.shows(status, "活动太火爆"));
        status.findViewById(R.id.error_tv).performClick();
        // The retry still reaches the server after the reattach, making a third request.
        Answers.waitFor(() -> answers.count(GAMES) == 3);
    }
}
