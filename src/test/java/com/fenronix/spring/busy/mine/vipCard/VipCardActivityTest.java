/*
 * Robolectric checks the VIP growth page against a stubbed level answer, covering the growth view,
 * the tip for the next level, the level cards and the growth record screen. It also checks a user
 * with no grade yet and the numbered grade rules. Each screen is opened through CardScreens.open,
 * given a lambda that starts it from a host. Later screens are taken with CardScreens.next. The
 * rule is logged in before each test.
 */
package com.fenronix.spring.busy.mine.vipCard;

import android.app.Activity;
import android.view.View;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.vipCard.record.GrowthRecordActivity;
import com.fenronix.spring.busy.mine.vipCard.rule.VipGradeRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipCardActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void theVipPageShowsTheGrowthStillNeededForTheNextLevel() {
        // The user has 350 growth at grade 2, whose hotel level starts at 200; the next level,
        // grade 3, needs 1000.
        answers.on("/api_v3/MemberInfo/getUserLevel", "{\"user_level\":{\"id\":\"2\",\"member_grade\":\"2\",\"member_name\":\"白银\",\"growth\":\"350\"},"
                + "\"next_level\":{\"id\":\"3\",\"member_grade\":\"3\",\"member_name\":\"黄金\",\"growth\":\"1000\"},\"grade_msg\":\"成长值说明\","
                + "\"hotel_level\":[{\"id\":\"1\",\"member_grade\":\"1\",\"growth\":\"0\"},{\"id\":\"2\",\"member_grade\":\"2\",\"member_name\":\"白银\",\"growth\":\"200\"},"
                + "{\"id\":\"3\",\"member_grade\":\"3\",\"member_name\":\"黄金\",\"growth\":\"1000\"}]}");
        Activity vip = CardScreens.open(host -> BaseActivity.startNewTask(host, VipCardActivity.class));

        // The grades are shown prefixed with VIP: member_grade 2 becomes VIP2, and the next grade
        // becomes VIP3.
        Answers.waitFor(() -> Answers.shows(vip.findViewById(R.id.myGrowthVipView), "VIP2"));
        assertTrue(Answers.shows(vip.findViewById(R.id.userGrowthView), "350"));
        assertTrue(Answers.shows(vip.findViewById(R.id.myGrowthNextVipView), "VIP3"));
        // 1000 - 200 for the level, of which 350 - 200 are done
        assertTrue(Answers.shows(vip.findViewById(R.id.myGrowthInfoTipsView), "距离升级为VIP3还需要650成长值"));
        // a card page a level, each saying what it takes
        View cards = vip.findViewById(R.id.vipCardViewPager);
        // A card shows V plus the grade and the name, as in V3黄金, together with the growth its
        // level needs.
        Answers.waitFor(() -> Answers.shows(cards, "V3黄金") && Answers.shows(cards, "需要1000成长值"));

        // type 1 records are shown with a plus sign and type 0 records with a minus sign, as in
        // +50 and -20.
        answers.on("/api_v3/MemberInfo/getUserGrowthChangeRecord", "{\"list\":[{\"remarks\":\"订单完成\",\"type\":\"1\",\"value\":\"50\"},"
                + "{\"remarks\":\"订单退款\",\"type\":\"0\",\"value\":\"20\"}],\"current_page\":1,\"total_page\":1}");
        CardScreens.tap(vip.findViewById(R.id.myGrowthRecordView));
        // CardScreens.next returns the screen that the tap started from the VIP page.
        Activity record = CardScreens.next(vip);
        assertEquals(GrowthRecordActivity.class, record.getClass());
        assertTrue(Answers.shows(CardScreens.row(record.getWindow().getDecorView(), "订单完成"), "+50"));
        assertTrue(Answers.shows(CardScreens.row(record.getWindow().getDecorView(), "订单退款"), "-20"));
    }

    @Test
    public void aUserWithNoGradeYetSeesTheFirstCard() {
        // Empty id and grade stand for no grade yet. The next grade, 1, must still be shown, and
        // the card V1青铜 must appear.
        answers.on("/api_v3/MemberInfo/getUserLevel", "{\"user_level\":{\"id\":\"\",\"member_grade\":\"\",\"growth\":\"0\"},"
                + "\"next_level\":{\"id\":\"1\",\"member_grade\":\"1\",\"member_name\":\"青铜\",\"growth\":\"100\"},\"grade_msg\":\"成长值说明\","
                + "\"hotel_level\":[{\"id\":\"1\",\"member_grade\":\"1\",\"member_name\":\"青铜\",\"growth\":\"100\"}]}");
        Activity vip = CardScreens.open(host -> BaseActivity.startNewTask(host, VipCardActivity.class));

        Answers.waitFor(() -> Answers.shows(vip.findViewById(R.id.myGrowthNextVipView), "VIP1"));
        View cards = vip.findViewById(R.id.vipCardViewPager);
        Answers.waitFor(() -> Answers.shows(cards, "V1青铜"));
    }

    @Test
    public void theGradeRulesAreNumbered() {
        // The add rules must come out numbered from 1, one per line. An empty sub list hides the
        // reduce section.
        answers.on("/api_v3/MemberInfo/getGradeRule", "{\"add\":[\"消费1元得1成长值\",\"评价得5成长值\"],\"sub\":[]}");
        // The screen is launched through its Kotlin companion's launch.
        Activity rules = CardScreens.open(VipGradeRuleActivity.Companion::launch);

        Answers.waitFor(() -> Answers.shows(rules.findViewById(R.id.addTextView), "1. 消费1元得1成长值\n2. 评价得5成长值"));
        assertEquals(View.GONE, rules.findViewById(R.id.reduceRootView).getVisibility());
    }
}
