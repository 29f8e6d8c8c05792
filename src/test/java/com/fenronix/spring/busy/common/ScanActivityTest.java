/*
 * Tests the scan screen end to end. A host activity starts the scan for a result with request code
 * 12. A second scanner opened while the first is active finishes itself. A successful scan
 * finishes the first one with the scanned text in "data". ScanActivity.isActive is static and
 * outlives each test, so it is cleared afterwards.
 */
package com.fenronix.spring.busy.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @After
    public void closeScanner() {
        // Without this reset the static flag stays true, and the next test's first scanner would
        // close itself at once.
        ScanActivity.isActive = false;
    }

    @Test
    public void aScannedTextGoesBackToTheCaller() {
        // The camera permission is granted first, so startScanFromActivity goes ahead here without
        // waiting on a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanActivity.startScanFromActivity(host);
        // The start is only recorded once the main looper has run what was posted to it.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code 12 identifies the scan result to the caller; a caller's
        // onActivityResult must match it.
        assertEquals(12, started.requestCode);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.title_name_view)).getText().toString());
        // a second scanner opened while this one is active closes itself
        assertTrue(Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get().isFinishing());

        // The scan callback is called directly, with no camera frames involved.
        scan.onScanQRCodeSuccess("https://app.example/card/88");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://app.example/card/88", shadowOf(scan).getResultIntent().getStringExtra("data"));
    }
}
