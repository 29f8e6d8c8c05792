/*
 * Drives Map3DActivity through startWithLocation with a name, an address and a latitude and
 * longitude given as strings. One test checks the marker's window text. Two others open the
 * navigation chooser. Each of these picks a map app that the test device lacks and expects the
 * toast that reports it missing.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Map3DActivityTest {

    @Test
    public void thePlaceShowsInTheMarkersWindow() {
        // The coordinates go in as strings, "30.25" and "120.16", not as numbers, because that is
        // the helper's signature.
        Map3DActivity.startWithLocation(RuntimeEnvironment.getApplication(), "山景温泉酒店", "山路 1 号", "30.25", "120.16");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Map3DActivity activity = Robolectric.buildActivity(Map3DActivity.class, intent).setup().get();

        assertEquals("山景温泉酒店", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("山路 1 号", ((TextView) activity.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void theAmapButtonTakesTheAmapRoute() {
        Map3DActivity.startWithLocation(RuntimeEnvironment.getApplication(), "山景温泉酒店", "山路 1 号", "30.25", "120.16");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Map3DActivity activity = Robolectric.buildActivity(Map3DActivity.class, intent).setup().get();

        // go_navi opens a dialog listing the map apps; the steps below act on the latest dialog,
        // so this click must come first.
        activity.findViewById(R.id.go_navi).performClick();
        // Answers.click finds the view showing "高德地图" and clicks it, or its nearest parent with a
        // click listener.
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        // No Amap app is installed under Robolectric, so the chosen route can only end in this
        // toast.
        assertTrue(ShadowToast.showedToast("没有安装高德地图"));
    }

    @Test
    public void thePositiveButtonTakesTheBaiduRouteTheScreenSetsOnIt() {
        Map3DActivity.startWithLocation(RuntimeEnvironment.getApplication(), "山景温泉酒店", "山路 1 号", "30.25", "120.16");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Map3DActivity activity = Robolectric.buildActivity(Map3DActivity.class, intent).setup().get();

        activity.findViewById(R.id.go_navi).performClick();
        // The chooser's positive button is set from screen code to read "百度地图", so that label is
        // checked before it is clicked.
        TextView positive = ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive);
        assertEquals("百度地图", positive.getText().toString());
        positive.performClick();
        // With no Baidu Maps client installed, the Baidu route also ends in a toast, with its own
        // wording.
        assertTrue(ShadowToast.showedToast("没有安装百度地图客户端"));
    }
}
