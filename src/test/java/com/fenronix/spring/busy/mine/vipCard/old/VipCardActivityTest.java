/*
 * Robolectric checks the older VIP card screen: a card not yet bought shows its savings, buying it
 * confirms an order and opens payment, and the invite link opens the invite screen. A second test
 * keeps the ViewPager on the card it was turned to when the screen is paused and resumed, even
 * though the cards are loaded again. The equity answer is a top-level JSON array with one entry
 * per card.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.busy.pay.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipCardActivityTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void aCardNotYetBoughtShowsWhatItSavesAndIsOrderedAndItsInviteOpens() {
        // One unbought card, L1. The confirm answer gives order o5, after which the pay screen is
        // expected.
        answers.on("/api_v2/equity/index", "[{\"is_member\":false,\"card\":{\"level_id\":\"L1\",\"level_name\":\"黄金会员\",\"price\":\"199\"},"
                        + "\"coupon\":{\"title\":\"专享券\",\"tips\":\"每月领取\",\"save\":{\"title\":\"预计节省\",\"amount\":\"50\"},\"coupon\":[{\"amount\":\"20\",\"rule\":\"满100可用\"}]}}]")
                .on("/api_v2/card/confirm", "{\"order_id\":\"o5\"}");
        Activity vip = CardScreens.open(host -> VipCardActivity.start(null, host));

        Answers.waitFor(() -> Answers.shows(vip.findViewById(R.id.tv_card_name), "黄金会员"));
        // The save amount of 50 is shown as ¥50 in the coupon row titled 专享券.
        assertTrue(Answers.shows(CardScreens.row(vip.findViewById(R.id.aty_vipcard_rlv), "专享券"), "¥50"));

        CardScreens.tap(vip.findViewById(R.id.ll_buy_card));
        // Buying sends the card's level_id to the confirm path, and the next intent must open
        // PayActivity.
        assertTrue(answers.request("/api_v2/card/confirm").getBody().readUtf8().contains("\"level_id\":\"L1\""));
        assertEquals(PayActivity.class.getName(), CardScreens.nextIntent(vip).getComponent().getClassName());
        // Tapping the 邀请好友 text must start InvitePrizeActivity.
        Answers.click(vip.getWindow().getDecorView(), "邀请好友");
        assertEquals(InvitePrizeActivity.class.getName(), CardScreens.nextIntent(vip).getComponent().getClassName());
    }

    @Test
    public void theCardTurnedToStaysWhenTheScreenComesBack() {
        answers.on("/api_v2/equity/index", "[{\"is_member\":false,\"card\":{\"level_id\":\"L1\",\"level_name\":\"黄金会员\",\"price\":\"199\"}},"
                + "{\"is_member\":false,\"card\":{\"level_id\":\"L2\",\"level_name\":\"白金会员\",\"price\":\"399\"}}]");
        // A plain host activity catches the start intent, so the VIP screen can be built from it
        // with a controller that can pause and resume.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipCardActivity.start(null, host);
        ActivityController<VipCardActivity> screen = Robolectric.buildActivity(VipCardActivity.class, CardScreens.nextIntent(host)).setup();
        Activity vip = screen.get();
        Answers.waitFor(() -> Answers.shows(vip.findViewById(R.id.tv_card_name), "黄金会员"));
        ViewPager cards = vip.findViewById(R.id.vip_card_view_pager);
        // Turns to the second card, L2, whose name must still be shown after the reload.
        cards.setCurrentItem(1);

        screen.pause().resume(); // coming back reloads the cards
        // A second equity request proves that the cards were really reloaded before the position
        // is checked.
        Answers.waitFor(() -> answers.count("/api_v2/equity/index") == 2);
        Answers.waitFor(() -> Answers.shows(vip.findViewById(R.id.tv_card_name), "白金会员"));
        assertEquals(1, cards.getCurrentItem());
    }
}
