/*
 * Checks HotelTipDialog.showDialog. It shows the message and ignores a second call while a tip is
 * open. Its detail button closes the tip and starts HotelDetailActivity with the hotel id under
 * the "data" extra. With a null id the button is hidden, and the close view dismisses the tip
 * without finishing the activity.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hotel tip the vote screens show: its button opens the hotel, its close only closes. */
@RunWith(RobolectricTestRunner.class)
public class HotelTipDialogTest {

    @Test
    public void theDetailButtonOpensTheHotelAndIsHiddenWithoutOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotelTipDialog.showDialog(activity, "投票成功，去酒店看看", "h7");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("投票成功，去酒店看看", ((TextView) tip.findViewById(R.id.tipMessage)).getText().toString());
        HotelTipDialog.showDialog(activity, "second", "h8");
        // The second call showed nothing, because the latest dialog is still the first one, the
        // one with h7.
        assertEquals(tip, ShadowDialog.getLatestDialog());

        tip.findViewById(R.id.detailBtn).performClick();
        assertFalse(tip.isShowing());
        // Robolectric records started intents instead of launching them, and this reads the one
        // the detail button sent.
        Intent hotel = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("h7", hotel.getStringExtra("data"));

        // A null id means there is no hotel to open.
        HotelTipDialog.showDialog(activity, "今日票数已用完", null);
        Dialog noHotel = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, noHotel.findViewById(R.id.detailBtn).getVisibility());
        noHotel.findViewById(R.id.closeView).performClick();
        // Closing reopens the gate for the next tip and leaves the screen running.
        assertTrue(HotelTipDialog.canShow());
        assertFalse(activity.isFinishing());
    }
}
