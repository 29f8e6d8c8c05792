/*
 * Robolectric checks that the invite-prize screen shows its friends list and rules from one
 * stubbed answer, and that tapping share first checks the WeChat binding. The screen is launched
 * as a new task, and Screens.started hands back the running instance. The test then waits for the
 * texts and for the bind dialog fragment.
 */
package com.fenronix.spring.busy.mine.invite;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fenronix.spring.busy.mine.Screens.click;
import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.waitShows;

@RunWith(RobolectricTestRunner.class)
public class InvitePrizeActivityTest {
    @Rule
    public final Answers server = new Answers();

    @Test
    public void theInvitationsAreListedAndSharingAsksForWeChatFirst() {
        // The invited friend's nickname and the rule's content line are the texts waited for
        // further down.
        server.on("/api_v2/prize/sharePage", "{\"share_prize\":{\"num\":\"3\",\"prize\":\"60\"},"
                + "\"record\":{\"share_record\":[{\"nickname\":\"好友甲\"}],\"buy\":[]},\"rule\":[{\"title\":\"邀请规则\",\"content\":[\"每邀请一人得20元\"]}]}")
                .on("/api_v2/Login/isBindWechat", "{\"code\":\"0\"}");
        // startNewTask launches the screen from the application, and started returns that running
        // InvitePrizeActivity.
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), InvitePrizeActivity.class);
        InvitePrizeActivity screen = started(InvitePrizeActivity.class);
        waitShows(screen, "好友甲");
        waitShows(screen, "每邀请一人得20元");

        // isBindWechat answers code 0, so the share tap is expected to open the BindWeChatDialog
        // fragment instead of sharing.
        click(screen.findViewById(R.id.tv_share));
        Answers.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BindWeChatDialog") != null);
    }
}
