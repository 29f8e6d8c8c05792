/*
 * Covers binding a card to its holder in several stages. A code is redeemed on
 * ExchangeCodeActivity, then the bind screen asks for a name and an ID number and refuses an
 * invalid one. The manual channel wants an SMS code and a document photo, and its photo upload
 * first needs an upload token. Finally a pending manual-activation page offers refresh and reload.
 * The rule logs in first. CardScreens opens each screen from a bare host and leaves a second of
 * clock before each tap, and the recorded request bodies show what each screen sent.
 */
package com.fenronix.spring.busy.mine.card.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.card.exchange.ExchangeCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardBindUserInfoActivityTest {
    static final String EXCHANGE = "/api_v3/ShopOrder/card_exchange";
    static final String INFO = "/api_v3/ManyCardOrderDetail/getBindCardinfo";
    static final String BIND = "/api_v3/ManyCardOrderDetail/bindCard";
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void anExchangedCardIsBoundOnceItsIdNumberIsValid() {
        // With this bind info the bind screen shows the ID-card row and hides the phone row, as
        // asserted below.
        answers.on(EXCHANGE, "{\"order_detail_id\":\"c9\",\"sku_type\":7}")
                .on(INFO, "{\"name\":\"温泉年卡\",\"reservation_code\":\"R9\",\"bind_unique\":\"1\",\"bind_info\":[\"2\"]}");
        Activity exchange = CardScreens.open(host -> BaseActivity.startNewTask(host, ExchangeCodeActivity.class));
        ((EditText) exchange.findViewById(R.id.inputCodeView)).setText(" X100 ");
        // The code was typed with spaces around it; the request below carries X100 trimmed, with
        // type "2".
        CardScreens.tap(exchange.findViewById(R.id.commitView));
        // the loading dialog shows first; the result dialog follows the answer
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权益卡兑换成功"));
        assertTrue(answers.request(EXCHANGE).getBody().readUtf8().contains("\"type\":\"2\",\"card_number\":\"X100\""));

        Dialog done = ShadowDialog.getLatestDialog();
        // Pressing the result dialog's button starts the bind screen from the exchange screen.
        CardScreens.tap(done.findViewById(R.id.button));
        Activity bind = CardScreens.next(exchange);
        Answers.waitFor(() -> Answers.shows(bind.findViewById(R.id.cardIdView), "卡号：R9"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bindUserIdCardRootView).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.bindUserPhoneRootView).getVisibility());
        // isShown also checks every ancestor's visibility, so the ID field is really on screen and
        // the phone field is not.
        assertTrue(bind.findViewById(R.id.etInputIdCardView).isShown() && !bind.findViewById(R.id.etInputPhoneView).isShown());

        ((EditText) bind.findViewById(R.id.etInputNameView)).setText("张三");
        ((EditText) bind.findViewById(R.id.etInputIdCardView)).setText("110105194912310021");
        CardScreens.tap(bind.findViewById(R.id.bindInfoTipsView));
        CardScreens.tap(bind.findViewById(R.id.bindUserInfoView));
        // The first number is refused with a toast and no bind request goes out; the second, which
        // differs only in its last character, is accepted below.
        assertEquals("请输入有效的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.count(BIND));

        answers.on(BIND, "{}");
        ((EditText) bind.findViewById(R.id.etInputIdCardView)).setText("11010519491231002X");
        CardScreens.tap(bind.findViewById(R.id.bindUserInfoView));
        String sent = answers.request(BIND).getBody().readUtf8();
        // The bind body joins the typed name and ID number with the card number from the exchange
        // step.
        assertTrue(sent, sent.contains("\"id_num\":\"11010519491231002X\"") && sent.contains("\"card_number\":\"X100\"") && sent.contains("\"name\":\"张三\""));
        Activity result = CardScreens.next(bind);
        // A successful bind starts BindResultActivity, whose page offers a view action.
        assertEquals(BindResultActivity.class, result.getClass());
        assertTrue(Answers.shows(result.getWindow().getDecorView(), "查看"));
    }

    @Test
    public void theManualChannelSendsACodeAndWantsThePhotoOfTheDocument() {
        answers.on("/api_v2/Login/sendMessage", "{}");
        // This start passes 2 where the upload tests pass 1, and here the field is labelled for a
        // passport number.
        Activity manual = CardScreens.open(host -> CardArtificialBindUserInfoActivity.Launcher.start(host, "c9", "张三", "13812345678", "X100", "", 2, 7));
        assertTrue(Answers.shows(manual.findViewById(R.id.cardNameView), "护照编号:"));
        ((EditText) manual.findViewById(R.id.etInputIdCardView)).setText("E12345678");

        CardScreens.tap(manual.findViewById(R.id.bindUserInfoView));
        // Without an SMS code the bind tap only shows a toast, and the code button still shows its
        // idle label.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(Answers.shows(manual.findViewById(R.id.getCodeView), "获取验证码"));
        CardScreens.tap(manual.findViewById(R.id.getCodeView));
        // Asking for the code sends the phone number that was given to the start call.
        assertTrue(answers.request("/api_v2/Login/sendMessage").getBody().readUtf8().contains("\"phone\":\"13812345678\""));
        ((EditText) manual.findViewById(R.id.etInputCodeView)).setText("1234");
        CardScreens.tap(manual.findViewById(R.id.bindUserInfoView));
        // With a code typed, the next refusal is the missing document photo, and still no bind
        // request goes out.
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.count(BIND));
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        Activity exchange = CardScreens.open(host -> BaseActivity.startNewTask(host, ExchangeCodeActivity.class));
        CardScreens.tap(exchange.findViewById(R.id.commitView));
        // The input is never filled, so the tap must not reach the server.
        assertEquals(0, answers.count(EXCHANGE));
    }

    @Test
    public void theChosenPhotoWaitsForAnUploadTokenAndARefusedOneBindsNothing() {
        // The token call fails with a message, and the screen must show that message as a toast.
        answers.fail("/api_v2/upload/getToken", "上传服务维护中");
        Activity manual = CardScreens.open(host -> CardArtificialBindUserInfoActivity.Launcher.start(host, "c9", "张三", "13812345678", "X100", "", 1, 7));
        ((EditText) manual.findViewById(R.id.etInputIdCardView)).setText("11010519491231002X");
        ((EditText) manual.findViewById(R.id.etInputCodeView)).setText("1234");
        CardScreens.tap(manual.findViewById(R.id.frontImageView));
        // The photo picker is started for a result; answering it with select_result hands the
        // screen one file path.
        Intent picker = shadowOf(manual).getNextStartedActivityForResult().intent;
        shadowOf(manual).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/sdcard/id.jpg"))));

        CardScreens.tap(manual.findViewById(R.id.bindUserInfoView));
        // Waiting for the token request shows that submitting with a picked photo asks for a
        // token, and the count check below shows that no bind follows the refusal.
        answers.request("/api_v2/upload/getToken");
        Answers.waitFor(() -> ShadowToast.showedToast("上传服务维护中"));
        assertEquals(0, answers.count(BIND));
    }

    @Test
    public void theChosenIdPhotoIsUploadedAndTheBindingCarriesItsUrl() throws Exception {
        // The upload is answered with this URL, which the bind body must carry as id_img.
        answers.uploads("http://img.example/id.jpg").on(BIND, "{}");
        Activity manual = CardScreens.open(host -> CardArtificialBindUserInfoActivity.Launcher.start(host, "c9", "张三", "13812345678", "X100", "", 1, 7));
        ((EditText) manual.findViewById(R.id.etInputIdCardView)).setText("11010519491231002X");
        ((EditText) manual.findViewById(R.id.etInputCodeView)).setText("1234");
        String photo = Answers.picture(manual, "id.png");
        CardScreens.tap(manual.findViewById(R.id.frontImageView));
        Intent picker = shadowOf(manual).getNextStartedActivityForResult().intent;
        shadowOf(manual).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo))));

        // One tap runs the upload and then the bind, so the bind body holds the returned URL next
        // to the ID number.
        CardScreens.tap(manual.findViewById(R.id.bindUserInfoView));
        String sent = answers.request(BIND).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"id_img\":\"http://img.example/id.jpg\"") && sent.contains("\"id_num\":\"11010519491231002X\""));
    }

    @Test
    public void aCardUnderManualReviewShowsThatPageWhoseRefreshAsksAgain() {
        // This answer has code 200 and only a message. The screen shows that message on a page
        // titled for the manual channel.
        answers.raw(INFO, "{\"code\":200,\"msg\":\"人工激活审核中\"}");
        Activity bind = CardScreens.open(host -> CardBindUserInfoActivity.Companion.start(host, "c9", "", 7, "", ""));
        Answers.waitFor(() -> Answers.shows(bind.getWindow().getDecorView(), "人工激活审核中"));
        assertTrue(Answers.shows(bind.findViewById(R.id.title_name_view), "人工激活通道"));

        Answers.click(bind.getWindow().getDecorView(), "刷新");
        Answers.waitFor(() -> answers.count(INFO) == 2);
        String sent = answers.request(INFO).getBody().readUtf8();
        // The refresh repeats the info request with reload set to 1.
        assertTrue(sent, sent.contains("\"reload\":\"1\""));
    }

    @Test
    public void anErrorAfterTheReviewPageShowsItsOwnMessage() {
        answers.raw(INFO, "{\"code\":200,\"msg\":\"人工激活审核中\"}");
        Activity bind = CardScreens.open(host -> CardBindUserInfoActivity.Companion.start(host, "c9", "", 7, "", ""));
        Answers.waitFor(() -> Answers.shows(bind.getWindow().getDecorView(), "人工激活审核中"));
        // The info path now fails, so the refresh must replace the pending text with the error
        // message.
        answers.fail(INFO, "卡号不存在");
        Answers.click(bind.getWindow().getDecorView(), "刷新");
        Answers.waitFor(() -> Answers.shows(bind.getWindow().getDecorView(), "卡号不存在"));
    }

    @Test
    public void theReviewPageAfterAnErrorShowsItsOwnMessage() {
        answers.fail(INFO, "卡号不存在");
        Activity bind = CardScreens.open(host -> CardBindUserInfoActivity.Companion.start(host, "c9", "", 7, "", ""));
        Answers.waitFor(() -> Answers.shows(bind.getWindow().getDecorView(), "卡号不存在"));
        // The opposite order: an error page comes first, then the pending-activation answer after
        // its reload button.
        answers.raw(INFO, "{\"code\":200,\"msg\":\"人工激活审核中\"}");
        Answers.click(bind.getWindow().getDecorView(), "重新加载");
        Answers.waitFor(() -> Answers.shows(bind.getWindow().getDecorView(), "人工激活审核中"));
    }
}
