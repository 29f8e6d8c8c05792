/*
 * Checks ConfirmDialog's builder and its single-dialog gate. The message and the confirm text
 * reach their views, confirm and cancel report true and false to the listener and close the
 * dialog, and canShow stays false while a dialog is up. A second show while one is open leaves the
 * first as the latest dialog until release closes it and opens the gate again.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.fenronix.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    @Test
    public void confirmAndCancelAnswerTheCallerAndCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        // The listener receives a Boolean, so answers::add collects one entry per answer, in
        // order.
        new ConfirmDialog.ConfirmDialogBuilder(activity).setMessage("确定删除该订单？").setConfirmText("删 除")
                .setListener(answers::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("删 除", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        // The static gate is shut while this dialog shows, and that is what blocks a second one.
        assertFalse(ConfirmDialog.canShow());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ConfirmDialog.canShow());

        // Built without a message or confirm text, only to check that cancel reports false.
        new ConfirmDialog.ConfirmDialogBuilder(activity).setListener(answers::add).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Confirm gave true and then cancel gave false.
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void aSecondDialogWaitsUntilTheFirstIsReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ConfirmDialog.ConfirmDialogBuilder(activity).setMessage("first").show();
        Dialog first = ShadowDialog.getLatestDialog();
        new ConfirmDialog.ConfirmDialogBuilder(activity).setMessage("second").show();
        // The second show made no new dialog, because the latest dialog is still the first.
        assertEquals(first, ShadowDialog.getLatestDialog());

        // The gate is static, so it outlives any one dialog. release both closes the shown dialog
        // and reopens the gate.
        ConfirmDialog.release();
        assertFalse(first.isShowing());
        assertTrue(ConfirmDialog.canShow());
    }
}
