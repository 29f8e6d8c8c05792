/*
 * Uses InvoiceListActivity with canned answers to check LoadingDialog.
 * InvoiceRuleDialog.showInvoiceRule first shows a spinner, then sends the ticket request with the
 * given type. Once that request is answered, the rule text replaces the spinner. The second part
 * shows a blocking spinner and sends back, which must both close it and finish the screen.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.invoice.InvoiceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The blocking spinner: shown while a caller's request runs, gone with its answer; back leaves. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theSpinnerStaysUntilTheAnswerAndBackLeavesTheScreen() {
        // In JSON the rule text carries an escaped backslash followed by n, so after parsing the
        // string holds a literal backslash and n. The assertion below expects a real newline, so
        // that pair is turned into a line break before display.
        answers.on("/api_v2/invoiceList/getlist", "{\"list\":[],\"current_page\":1,\"total_page\":1}")
                .on("/api_v2/contact/ticket", "{\"content\":\"开票须知\\\\n七日内开具\"}");
        InvoiceListActivity screen = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        // Reads the list request that the screen sends when it starts.
        answers.request("/api_v2/invoiceList/getlist");

        // 2 is the type, and it is checked below in the body sent to the ticket endpoint.
        InvoiceRuleDialog.showInvoiceRule(screen, 2);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // the list's own first answer also closes the current spinner: wait for the rule itself
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InvoiceRuleDialog);
        assertFalse(loading.isShowing());
        // The ticket request's body is JSON that holds type 2.
        assertTrue(answers.request("/api_v2/contact/ticket").getBody().readUtf8().contains("\"type\":2"));
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("开票须知\n七日内开具", ((TextView) rule.findViewById(R.id.txt_invoice_desc)).getText().toString());

        // A blocking spinner on its own, tied to no request.
        LoadingDialog.showBlocking(screen);
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Only a key-down event is sent, and that alone must close the spinner and finish the
        // screen.
        spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(spinner.isShowing());
        assertTrue(screen.isFinishing());
    }
}
