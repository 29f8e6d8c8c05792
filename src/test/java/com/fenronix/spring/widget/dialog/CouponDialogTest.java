/*
 * Opens CouponDialog twice. The first time it gets two valid coupons with k1 preset: the test
 * checks the texts shown, picks the second coupon and submits, and expects k2 handed back. The
 * second time it gets an empty list with the flag false: the test expects the button row hidden
 * and no callback from cancel. The dialog's list is measured and laid out by hand so that its item
 * views exist to be clicked.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.busy.home.Answers;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coupon sheet of the order confirm screens: the coupon picked goes back on submit. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest {

    @Test
    public void theCouponPickedIsHandedBackOnSubmitAndCancelHandsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CouponBean> coupons = new ArrayList<>();
        for (String id : new String[]{"k1", "k2"}) {
            // Each coupon is built from JSON through Gson. A full of 100 and a worth of 20 must
            // show as the text 满100减20, which puts full first and worth second.
            coupons.add(new Gson().fromJson("{\"coupon_id\":\"" + id + "\",\"c_id\":\"c" + id + "\",\"name\":\"券" + id
                    + "\",\"is_valid\":\"1\",\"worth\":\"20\",\"full\":\"100\"}", CouponBean.class));
        }
        List<String> picked = new ArrayList<>();
        // k1 is passed as the coupon already chosen, and the listener receives the chosen coupon
        // id as a String.
        CouponDialog.showCouponDialog(activity, "k1", true, coupons, picked::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.receive_refresh_list);
        // Measuring at 1080 by 4000 and laying out creates the view holders that
        // findViewHolderForAdapterPosition needs. Without a layout it finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View root = dialog.getWindow().getDecorView();
        assertTrue(Answers.shows(root, "优惠券") && Answers.shows(root, "满100减20"));
        // Position 1 holds the second coupon, k2, so this click moves the choice off the preset
        // k1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        // Only submit reports the choice, so there is one entry, k2.
        assertEquals(List.of("k2"), picked);

        // red packets: none to pick, so there is nothing to submit; cancel just closes
        CouponDialog.showCouponDialog(activity, null, false, new ArrayList<>(), picked::add);
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(Answers.shows(empty.getWindow().getDecorView(), "红包"));
        // With nothing to pick, the row holding submit is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.btn_layout).getVisibility());
        empty.findViewById(R.id.btn_cancel).performClick();
        assertFalse(empty.isShowing());
        // Cancel added nothing, so the list still holds only k2 from the first dialog.
        assertEquals(List.of("k2"), picked);
    }
}
