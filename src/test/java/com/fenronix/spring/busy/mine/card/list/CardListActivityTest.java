/*
 * Drives the card list screen under Robolectric against canned server replies. Each test registers
 * JSON replies per endpoint path on the Answers rule, starts CardListActivity, then checks three
 * things: the rendered rows, the request bodies the screen sent, and which screen a tap leads to.
 * The shared CARD JSON feeds the list reply and, with a category block spliced in, the detail
 * reply. Replies are registered before each screen starts, so the first request the screen makes
 * already has an answer.
 */
package com.fenronix.spring.busy.mine.card.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.card.detail.CardDetailActivity;
import com.fenronix.spring.busy.mine.card.detail.StoreCardDetailActivity;
import com.fenronix.spring.busy.order.confirm.activity.spring.ConfirmSpringOrderActivity;
import com.fenronix.spring.widget.MultipleStatusView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {
    /**
     * One card with sku_type 7 and status 1. Tests splice extra fields into it with replace("}",
     * ...), which only works because this string has exactly one closing brace, so it must stay a
     * flat object.
     */
    static final String CARD = "{\"order_detail_id\":\"c1\",\"order_id\":\"o1\",\"specs_name\":\"温泉年卡\",\"reservation_code\":\"R123\","
            + "\"user_name\":\"张三\",\"phone\":\"13812345678\",\"sku_type\":7,\"status\":1,\"used_tips\":\"已用1次\"}";
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void cardsFromTheServerOpenTheirDetail() {
        // The info reply is CARD with a category array inserted before its closing brace. That
        // gives one sku under the owner name used below to find the category row, with one
        // appointment dated 2030-01-01.
        answers.on("/api_v3/ManyCardOrderDetail/getManyCardList", "{\"list\":[" + CARD + "],\"total\":1}")
                .on("/api_v3/ManyCardOrderDetail/getManyCardInfo", CARD.replace("}", ",\"category\":[{\"sku_id\":\"k1\",\"sku_category_name\":\"温泉\",\"sku_category_id\":1,"
                        + "\"sku\":[{\"order_detail_id\":\"c1\",\"owner_name\":\"云上温泉\",\"sku_name\":\"温泉票\",\"is_appointment\":1,"
                        + "\"appointment_list\":[{\"product_name\":\"温泉票\",\"check_in\":\"2030-01-01\",\"status\":1}]}]}]}"));
        // The first argument reaches the server as card_type, as the request-body check below
        // shows.
        Activity list = CardScreens.open(host -> CardListActivity.start(host, 1, 0, ""));

        View row = CardScreens.row(list.getWindow().getDecorView(), "温泉年卡");
        assertTrue(Answers.shows(row, "No.R123"));
        // The phone 13812345678 is expected masked as 138****5678, keeping the first three and
        // last four digits, and joined to the user name by two spaces, a bar and two spaces.
        assertTrue(Answers.shows(row, "张三  |  138****5678"));
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/getManyCardList").getBody().readUtf8().contains("\"card_type\":1"));

        CardScreens.tap(row);
        Activity detail = CardScreens.next(list);
        assertEquals(CardDetailActivity.class, detail.getClass());
        Answers.waitFor(() -> Answers.shows(detail.getWindow().getDecorView(), "温泉年卡"));
        // The detail screen must ask for the tapped card by its order_detail_id, c1 from the list
        // row.
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/getManyCardInfo").getBody().readUtf8().contains("\"order_detail_id\":\"c1\""));

        View category = CardScreens.row(detail.getWindow().getDecorView(), "云上温泉");
        assertTrue(Answers.shows(category, "2030-01-01"));
        // The category's sku has is_appointment 1, and tapping its status view must target the
        // spring order confirmation screen. Only the intent's target class is compared; that
        // screen is not built.
        CardScreens.tap(category.findViewById(R.id.tv_order_status));
        assertEquals(ConfirmSpringOrderActivity.class.getName(), CardScreens.nextIntent(detail).getComponent().getClassName());
    }

    @Test
    public void aStoredValueCardOpensItsOwnDetail() {
        // sku_type 8 takes the stored-value path: the row carries a different label, and a tap
        // opens StoreCardDetailActivity, which reads getManyCardShow rather than getManyCardInfo.
        answers.on("/api_v3/ManyCardOrderDetail/getManyCardList", "{\"list\":[{\"order_detail_id\":\"c8\",\"specs_name\":\"储值卡500\",\"sku_type\":8,"
                        + "\"user_name\":\"张三\"}],\"total\":1}")
                .on("/api_v3/ManyCardOrderDetail/getManyCardShow", "{\"specs_name\":\"储值卡500\",\"recharge_price\":\"500\"}");
        Activity list = CardScreens.open(host -> CardListActivity.start(host, 1, 8, ""));

        View row = CardScreens.row(list.getWindow().getDecorView(), "储值卡500");
        assertTrue(Answers.shows(row, "查看权益"));
        CardScreens.tap(row);
        Activity detail = CardScreens.next(list);
        assertEquals(StoreCardDetailActivity.class, detail.getClass());
        // The detail text is expected to include the recharge_price of 500 from the show reply.
        Answers.waitFor(() -> Answers.shows(detail.getWindow().getDecorView(), "充值500元"));
    }

    @Test
    public void aServerErrorIsShownInPlaceOfTheCards() {
        // fail makes the list endpoint answer with an error carrying this message, which the
        // screen must show in place of rows.
        answers.fail("/api_v3/ManyCardOrderDetail/getManyCardList", "卡包维护中");
        Activity list = CardScreens.open(host -> CardListActivity.start(host, 1, 0, ""));

        Answers.waitFor(() -> Answers.shows(list.getWindow().getDecorView(), "卡包维护中"));
    }

    @Test
    public void openingTheScreenAgainShowsTheCardsItAsksFor() {
        answers.on("/api_v3/ManyCardOrderDetail/getManyCardList", "{\"list\":[" + CARD + "],\"total\":1}");
        // A plain host captures the intent that start builds, and that intent is fed to a
        // controller. The controller is needed so a second intent can later reach the same
        // instance.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardListActivity.start(host, 1, 7, "");
        ActivityController<CardListActivity> list = Robolectric.buildActivity(CardListActivity.class, CardScreens.nextIntent(host)).setup();
        CardScreens.row(list.get().getWindow().getDecorView(), "温泉年卡");

        // Delivering type 2 must trigger a second list request carrying card_type 2. The wait
        // counts requests because the reload does not finish before newIntent returns.
        list.newIntent(new Intent(host, CardListActivity.class).putExtra("type", 2).putExtra("sku_type", 7));
        Answers.waitFor(() -> answers.count("/api_v3/ManyCardOrderDetail/getManyCardList") == 2);
        assertTrue(answers.request("/api_v3/ManyCardOrderDetail/getManyCardList").getBody().readUtf8().contains("\"card_type\":2"));
        assertTrue(Answers.shows(list.get().getWindow().getDecorView(), "已失效的卡"));
    }

    @Test
    public void aRefusedOrFailedUnbanGivesTheCardsBack() {
        // The card gets no_show_type 2 and a seal message, so its row tap opens a dialog offering
        // an appeal. The appeal endpoint is set to fail with a message.
        answers.on("/api_v3/ManyCardOrderDetail/getManyCardList", "{\"list\":[" + CARD.replace("}", ",\"no_show_type\":\"2\",\"seal_card_message\":\"未核销\"}") + "],\"total\":1}")
                .fail("/api_v3/ManyCardOrderDetail/addNoShowAudit", "申诉已提交");
        Activity list = CardScreens.open(host -> CardListActivity.start(host, 1, 0, ""));
        MultipleStatusView status = list.findViewById(R.id.multiple_status_view);
        View row = CardScreens.row(list.getWindow().getDecorView(), "温泉年卡");

        CardScreens.tap(row);
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发起申诉");
        Answers.waitFor(() -> ShadowToast.showedToast("申诉已提交"));
        // After the failed appeal, the status view must not be left on the loading cover.
        assertNotEquals(1, status.getViewStatus()); // 1: the loading cover

        // Second round: the appeal endpoint returns a non-JSON body, so the screen must show its
        // generic error toast and again not stay loading.
        answers.raw("/api_v3/ManyCardOrderDetail/addNoShowAudit", "<html>502 Bad Gateway</html>");
        CardScreens.tap(row);
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发起申诉");
        Answers.waitFor(() -> ShadowToast.showedToast("出错了,请稍后再试"));
        assertNotEquals(1, status.getViewStatus());
    }
}
