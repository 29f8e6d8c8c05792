/*
 * Drives DiyHandleActivity against a canned server answer listing two cities. The test clicks the
 * city picker, waits until its dialog holds a wheel, turns the wheel to index 1 and submits. It
 * then expects the dialog closed and the second city's name in the address field.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.home.diy.handle.DiyHandleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The city wheel of the custom-trip form: the city under the wheel goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class CityListDialogTest {
    /**
     * Canned answers keyed by request path, set up with on() below.
     */
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theCityUnderTheWheelIsHandedBackOnConfirm() {
        // There are two open cities, and wheel index 1 is expected to be the second. The form must
        // therefore keep the server's order.
        answers.on("/api_v1/Product/filterItems", "{\"open_city\":[{\"area_code\":\"330100\",\"name\":\"杭州\"},{\"area_code\":\"330500\",\"name\":\"湖州\"}]}");
        DiyHandleActivity form = Robolectric.buildActivity(DiyHandleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiyHandleActivity.class)).setup().get();
        form.findViewById(R.id.diy_city_picker).performClick();
        // The dialog and its wheel may show up only after the answer arrives. The test polls for
        // them instead of reading the latest dialog right after the click.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view) != null);

        Dialog cities = ShadowDialog.getLatestDialog();
        ((WheelView) cities.findViewById(R.id.wheel_view)).setCurrentItem(1);
        cities.findViewById(R.id.tv_submit).performClick();
        // Submitting both closes the dialog and writes the chosen name into the form.
        assertFalse(cities.isShowing());
        assertEquals("湖州", ((TextView) form.findViewById(R.id.diy_travel_address)).getText().toString());
    }
}
