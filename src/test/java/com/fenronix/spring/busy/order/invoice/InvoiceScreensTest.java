/*
 * Robolectric tests for the invoice flow: applying for an invoice on an order, listing and viewing
 * invoices, and managing invoice titles. apply registers the default-title reply, starts the apply
 * screen for an order, and waits until the reply's project text shows, so each test that uses it
 * starts from a form already filled in. The tests then fill fields with type, tap buttons, and
 * check the toast the form raised, the body of the request the screen sent, or the activity it
 * started next. Some steps idle the main looper between taps so that each tap is handled on its
 * own.
 */
package com.fenronix.spring.busy.order.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.Throttles;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.commonInfo.CommonInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest {
    /**
     * A default title of category 1 with a company name and tax number; the price and project
     * arrive with it, and the form sends the price back as given.
     */
    static final String DEFAULTS = "{\"price\":\"299\",\"project\":\"住宿费\",\"default_title\":{\"title_id\":\"t1\",\"category\":\"1\","
            + "\"title\":\"云上科技\",\"tax_number\":\"91320100\"}}";
    @Rule
    public final Answers answers = new Answers();

    /**
     * Registers the reply before start, so the screen's first request finds it.
     */
    private ApplyForInvoiceActivity apply() {
        answers.on("/api_v2/invoice/getDefaultTitle", DEFAULTS);
        ApplyForInvoiceActivity.start(RuntimeEnvironment.getApplication(), "o1", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyForInvoiceActivity screen = Robolectric.buildActivity(ApplyForInvoiceActivity.class, intent).setup().get();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "住宿费"));
        return screen;
    }

    /**
     * Sets the text directly, without sending key events.
     */
    private static void type(ApplyForInvoiceActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void requestsAnInvoiceWithTheOrderDefaults() {
        ApplyForInvoiceActivity screen = apply();
        String asked = answers.request("/api_v2/invoice/getDefaultTitle").getBody().readUtf8();
        // The default-title request carries the order id and no type field.
        assertTrue(asked, asked.contains("\"order_id\":\"o1\"") && !asked.contains("\"type\""));
        assertEquals("云上科技", ((EditText) screen.findViewById(R.id.et_enterprise_name)).getText().toString());

        // The invoice id in this reply is the one the detail screen opens with after the form is
        // submitted.
        answers.on("/api_v2/invoice/TicketInvoice", "{\"invoice_id\":\"i9\"}");
        // For the electronic invoice only an email is typed; all other values come from the
        // defaults.
        type(screen, R.id.et_mail_address, "me@example.com");
        screen.findViewById(R.id.btn_confirm).performClick();

        String sent = answers.request("/api_v2/invoice/TicketInvoice").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"title\":\"云上科技\"") && sent.contains("\"tax_number\":\"91320100\"")
                && sent.contains("\"send_email\":\"me@example.com\"") && sent.contains("\"price\":\"299\"") && sent.contains("\"category\":\"1\""));
        // The detail screen starts only after the reply is handled, so the test waits for it
        // before reading the intent.
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("i9", detail.getStringExtra("invoice_id"));
    }

    @Test
    public void aWrongEmailOrPhoneIsRefused() {
        ApplyForInvoiceActivity screen = apply();
        type(screen, R.id.et_mail_address, "me-at-example");
        screen.findViewById(R.id.btn_confirm).performClick();
        // The email is checked on the device before anything is sent.
        assertEquals("请输入正确的电子邮箱", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        // Switching to paper brings up the name and phone fields, and a five-digit phone is
        // refused with its own toast.
        screen.findViewById(R.id.tv_invoice_type_paper).performClick();
        ShadowLooper.idleMainLooper();
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_phone, "12345");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertEquals(0, answers.count("/api_v2/invoice/TicketInvoice"));
    }

    @Test
    public void listAndDetailShowTheInvoices() {
        // A single-page list reply; its row shows the category after a title prefix.
        answers.on("/api_v2/invoiceList/getlist", "{\"list\":[{\"invoice_id\":\"i9\",\"product_name\":\"豪华大床房\",\"amount\":\"299\","
                + "\"category_show\":\"企业\",\"create_at\":\"2026-12-02\",\"status\":\"1\"}],\"current_page\":1,\"total_page\":1}");
        View list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(list, "豪华大床房") && Answers.shows(list, "发票抬头:企业"));

        answers.on("/api_v2/invoice/InvoiceShow", "{\"invoice_id\":\"i9\",\"status\":\"1\",\"title\":\"云上科技\",\"amount\":\"299\",\"invoice_category\":\"1\","
                + "\"email\":\"me@example.com\",\"rule\":{\"name\":\"开票说明\",\"value\":\"七日内开具\"}}");
        Answers.click(list, "豪华大床房"); // the row opens its invoice
        // The test reads the detail intent from the application, not from the list activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("i9", intent.getStringExtra("invoice_id"));
        View detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // Status 1 is shown as the issued text.
        Answers.waitFor(() -> Answers.shows(detail, "开票成功") && Answers.shows(detail, "云上科技"));
        assertTrue(Answers.shows(detail, "me@example.com"));
    }

    @Test
    public void aPaperInvoiceShowsNoEmailAndAPaperRequestNoEmailField() {
        // invoice_category 2 marks a paper invoice, so the email in the reply must not show.
        answers.on("/api_v2/invoice/InvoiceShow", "{\"invoice_id\":\"i9\",\"status\":\"1\",\"title\":\"云上科技\",\"invoice_category\":\"2\","
                + "\"email\":\"me@example.com\",\"rule\":{\"name\":\"开票说明\",\"value\":\"七日内开具\"}}");
        InvoiceDetailActivity.start(RuntimeEnvironment.getApplication(), "i9");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(detail, "云上科技"));
        assertTrue(!Answers.shows(detail, "me@example.com"));

        ApplyForInvoiceActivity screen = apply(); // a company title: no field for a person's name
        assertTrue(screen.findViewById(R.id.et_enterprise_name).isShown() && !screen.findViewById(R.id.et_individual_name).isShown());
        // After the switch to paper, the phone field shows and the email field is hidden.
        screen.findViewById(R.id.tv_invoice_type_paper).performClick();
        assertTrue(screen.findViewById(R.id.et_phone).isShown() && !screen.findViewById(R.id.et_mail_address).isShown());
    }

    @Test
    public void titlesAreListedAndANewOneNeedsItsNameAndTaxNumber() {
        // show_category is shown in square brackets next to the title.
        answers.on("/api_v2/invoice/index", "[{\"title_id\":\"t1\",\"title\":\"云上科技\",\"show_category\":\"企业\",\"tax_number\":\"91320100\"}]");
        InvoiceTitleListActivity titles = Robolectric.buildActivity(InvoiceTitleListActivity.class).setup().get();
        Answers.waitFor(() -> Answers.shows(titles.getWindow().getDecorView(), "云上科技"));
        assertTrue(Answers.shows(titles.getWindow().getDecorView(), "[企业]"));

        titles.findViewById(R.id.btn_add_title).performClick();
        Intent intent = shadowOf(titles).getNextStartedActivityForResult().intent;
        EditInvoiceTitleActivity edit = Robolectric.buildActivity(EditInvoiceTitleActivity.class, intent).setup().get();
        // An empty form is refused, and the company name is the field it names.
        edit.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());

        answers.on("/api_v2/invoice/store", "{}");
        ((EditText) edit.findViewById(R.id.etTitle)).setText("温泉文旅");
        ((EditText) edit.findViewById(R.id.etTaxNumber)).setText("9132 0200");
        // Idles so that the second submit is handled as a new tap.
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tvSubmit).performClick();
        String sent = answers.request("/api_v2/invoice/store").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"title\":\"温泉文旅\"") && sent.contains("\"tax_number\":\"91320200\""));
        // The editor closes itself once the save succeeds.
        Answers.waitFor(edit::isFinishing);
    }

    @Test
    public void tappingATitleOpensItsEditor() throws Exception {
        // Resets a static last-click time on the editor, so the tap below is not treated as coming
        // too soon after a tap in an earlier test.
        Throttles.set(EditInvoiceTitleActivity.class, "lastClickTime", 0L);
        answers.on("/api_v2/invoice/index", "[{\"title_id\":\"t1\",\"title\":\"云上科技\",\"tax_number\":\"91320100\"}]");
        InvoiceTitleListActivity titles = Robolectric.buildActivity(InvoiceTitleListActivity.class).setup().get();
        Answers.waitFor(() -> Answers.shows(titles.getWindow().getDecorView(), "云上科技"));

        Answers.click(titles.getWindow().getDecorView(), "云上科技");
        Intent edit = shadowOf(titles).getNextStartedActivityForResult().intent;
        assertEquals(EditInvoiceTitleActivity.class.getName(), edit.getComponent().getClassName());
        // The tapped row passes its title id to the editor.
        assertEquals("t1", edit.getStringExtra("title_id"));
    }

    @Test
    public void tappingATitleRowOnTheSelectScreenOpensItsEditor() throws Exception {
        Throttles.set(EditInvoiceTitleActivity.class, "lastClickTime", 0L);
        answers.on("/api_v2/invoice/index", "[{\"title_id\":\"t1\",\"title\":\"云上科技\",\"tax_number\":\"91320100\"}]");
        SelectInvoiceTitleActivity select = Robolectric.buildActivity(SelectInvoiceTitleActivity.class).setup().get();
        ViewGroup list = select.findViewById(R.id.invoice_list);
        Answers.waitFor(() -> Answers.shows(list, "云上科技"));

        // The only title in the reply becomes the first child of the list.
        list.getChildAt(0).performClick();
        assertEquals("t1", shadowOf(select).getNextStartedActivity().getStringExtra("title_id"));
    }

    @Test
    public void aTitleInCommonInfoIsDeletedFromItsMenu() {
        answers.on("/api_v2/invoice/index", "[{\"title_id\":\"t1\",\"title\":\"云上科技\",\"tax_number\":\"91320100\"}]")
                .on("/api_v2/invoice/destroy", "{}");
        CommonInfoActivity screen = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        // Titles sit under their own tab, so that tab is selected before the wait.
        Answers.click(screen.findViewById(R.id.tab_layout), "发票抬头");
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "云上科技"));

        // The delete request carries the title id, and after the reply the list shows its
        // empty-state text.
        Answers.click(root, "删除");
        assertTrue(answers.request("/api_v2/invoice/destroy").getBody().readUtf8().contains("\"title_id\":\"t1\""));
        Answers.waitFor(() -> Answers.shows(root, "暂未添加发票抬头"));
    }

    @Test
    public void aPaperInvoiceTakesTheTitleAndAreaPickedInTheirDialogs() {
        // Further replies supply the title list, the area tree and the submit response.
        ApplyForInvoiceActivity screen = apply();
        answers.on("/api_v2/invoice/index", "[{\"title_id\":\"t2\",\"title\":\"温泉文旅\",\"tax_number\":\"91320200\"}]")
                .on("/api_v2/Cities/index", "[{\"name\":\"江苏省\",\"list\":[{\"name\":\"南京市\",\"list\":[\"江宁区\"]}]}]")
                .on("/api_v2/invoice/TicketInvoice", "{}");
        screen.findViewById(R.id.tv_select_title).performClick();
        Dialog titles = ShadowDialog.getLatestDialog();
        // Picking a title fills its tax number into the company fields.
        CardScreens.row(titles.getWindow().getDecorView(), "温泉文旅").findViewById(R.id.titleContainer).performClick();
        assertEquals("91320200", ((EditText) screen.findViewById(R.id.et_enterprise_tax_number)).getText().toString());

        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_invoice_type_paper).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rl_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // Each tap in the area dialog moves down one level; after three taps, the three names
        // joined by single spaces are shown and then sent as send_area.
        CardScreens.row(area.getWindow().getDecorView(), "江苏省").findViewById(R.id.item).performClick();
        CardScreens.row(area.getWindow().getDecorView(), "南京市").findViewById(R.id.item).performClick();
        CardScreens.row(area.getWindow().getDecorView(), "江宁区").findViewById(R.id.item).performClick();
        assertTrue(Answers.shows(screen.findViewById(R.id.tv_area), "江苏省 南京市 江宁区"));

        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_phone, "13800138000");
        type(screen, R.id.et_detail_address, "汤山路1号");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_confirm).performClick();
        String sent = answers.request("/api_v2/invoice/TicketInvoice").getBody().readUtf8();
        // The paper request carries invoice_category 2 along with the picked title, area and
        // address.
        assertTrue(sent, sent.contains("\"title\":\"温泉文旅\"") && sent.contains("\"send_area\":\"江苏省 南京市 江宁区\"")
                && sent.contains("\"send_address\":\"汤山路1号\"") && sent.contains("\"invoice_category\":\"2\""));
    }

    @Test
    public void anIssuedInvoiceIsMailedAgainAndShownBig() {
        // pdfurl is the address the large view loads later.
        answers.on("/api_v2/invoice/InvoiceShow", "{\"invoice_id\":\"i9\",\"status\":\"1\",\"invoice_category\":\"1\",\"email\":\"me@example.com\","
                + "\"pdfurl\":\"https://files.example/i9.pdf\",\"rule\":{\"name\":\"开票说明\",\"value\":\"七日内开具\"}}")
                .on("/api_v2/invoice/updateEmail", "{}");
        InvoiceDetailActivity.start(RuntimeEnvironment.getApplication(), "i9");
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Answers.waitFor(() -> Answers.shows(detail.getWindow().getDecorView(), "me@example.com"));

        Answers.click(detail.getWindow().getDecorView(), "发送邮件");
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.et_email)).setText("me-at-example");
        // A malformed address in the mail dialog gets the same toast as the apply form, and the
        // dialog stays open for a second try.
        mail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入正确的电子邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.et_email)).setText("new@example.com");
        mail.findViewById(R.id.btn_send).performClick();
        String sent = answers.request("/api_v2/invoice/updateEmail").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"email\":\"new@example.com\"") && sent.contains("\"invoice_id\":\"i9\""));
        // The dialog closes after the update reply.
        Answers.waitFor(() -> !mail.isShowing());

        // Idles so that the next tap is not dropped.
        ShadowLooper.idleMainLooper();
        Answers.click(detail.getWindow().getDecorView(), "查看发票");
        Intent big = shadowOf(detail).getNextStartedActivity();
        InvoiceBigActivity pdf = Robolectric.buildActivity(InvoiceBigActivity.class, big).setup().get();
        // The large view loads a bundled HTML page and passes the PDF address as its query string.
        assertEquals("file:///android_asset/pdf.html?https://files.example/i9.pdf",
                shadowOf((android.webkit.WebView) pdf.findViewById(R.id.wvInvoice)).getLastLoadedUrl());
    }
}
