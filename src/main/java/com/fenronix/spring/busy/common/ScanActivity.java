/*
 * Scans a QR code with a ZXingView camera preview and returns the decoded text to whichever screen
 * opened it. Callers use startScanFromFragment or startScanFromActivity. These request camera
 * permission first, and only when every permission is granted do they show a blocking loading
 * dialog and start this activity for a result with request code 12. initView later dismisses that
 * dialog. The camera runs between onStart and onStop, the delegate callbacks edit the tip text for
 * dark scenes and deliver the result, and a tap on the light control toggles the flashlight and
 * its icon.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenronix.library.util.LogUtils;
import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.PermissionUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import java.util.List;

public class ScanActivity extends BaseSwipeBackActivity implements QRCodeView.Delegate {

    /**
     * Shared by every instance: initView sets it and onStop clears it, so a second instance that
     * reaches initView while another is active calls finish on itself.
     */
    public static boolean isActive;
    @BindView(R.id.mZXingView)
    ZXingView mZXingView;
    @BindView(R.id.light_icon)
    ImageView lightIcon;
    @BindView(R.id.open_light)
    LinearLayout openLight;

    /**
     * The listener hands denial, rationale and filtering to PermissionUtils with itself as the
     * listener. Only onAllGranted opens the scanner, so a refused request never starts this
     * activity.
     */
    public static void startScanFromFragment(Fragment fragment) {
        PermissionRequests.requestCamera(fragment.getActivity(), new PermissionListener() {

            @Override
            public void onAllGranted() {
                LoadingDialog.showBlocking(fragment.getActivity());
                Intent intent = new Intent(fragment.getContext(), ScanActivity.class);
                // Starting through the fragment delivers the result to the fragment's
                // onActivityResult under request code 12.
                fragment.startActivityForResult(intent, 12);
            }

            @Override
            public boolean onDenied(List<String> permissions) {
                return PermissionUtils.onDenied(this, permissions);
            }

            @Override
            public void showRationale(List<String> permissions) {
                PermissionUtils.showRationale(this, permissions);
            }

            @Override
            public List<String> filterPermissions(List<String> permissions) {
                return PermissionUtils.filterPermissions(this, permissions);
            }
        });
    }

    /**
     * Same flow as the fragment variant, except that the activity itself receives the result for
     * request code 12.
     */
    public static void startScanFromActivity(FragmentActivity activity) {
        PermissionRequests.requestCamera(activity, new PermissionListener() {

            @Override
            public void onAllGranted() {
                LoadingDialog.showBlocking(activity);
                Intent intent = new Intent(activity, ScanActivity.class);
                activity.startActivityForResult(intent, 12);
            }

            @Override
            public boolean onDenied(List<String> permissions) {
                return PermissionUtils.onDenied(this, permissions);
            }

            @Override
            public void showRationale(List<String> permissions) {
                PermissionUtils.showRationale(this, permissions);
            }

            @Override
            public List<String> filterPermissions(List<String> permissions) {
                return PermissionUtils.filterPermissions(this, permissions);
            }
        });
    }


    /**
     * Vibrates for 200 ms as feedback on a successful scan; Vibrator needs the VIBRATE permission.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) { // 通过修改提示文案来展示环境是否过暗的状态
        // The dark-scene line is appended to or cut from the existing tip rather than replacing
        // it, so the scan box's own text is kept. The contains checks stop repeated reports from
        // appending the line twice or cutting when it is absent.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Example: a tip "T" becomes "T" plus the dark line while dark; here substring(0,
                // indexOf) cuts it back to exactly "T".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(logTag, "打开相机出错");
    }

    @Override
    protected void initView() {
        // finish only schedules the close, so the rest of initView still runs and isActive is set
        // back to true.
        if (isActive) {
            finish();
        }
        isActive = true;
        // Dismisses the blocking dialog that the start helpers showed before launching this
        // activity.
        LoadingDialog.dismissCurrent();
        mTitleNameView.setText("扫一扫");
        mZXingView = findViewById(R.id.mZXingView);
        mZXingView.setDelegate(this);
        openLight.setOnClickListener(v -> {
            // The flashlight state is read from the view on every tap, so the icon always matches
            // it: light_on when turned on and light_off when turned off.
            if (mZXingView.isFlashlightOpen()) {
                mZXingView.closeFlashlight();
                lightIcon.setImageResource(R.drawable.light_off);
            } else {
                mZXingView.openFlashlight();
                lightIcon.setImageResource(R.drawable.light_on);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the base class finishes destroying the activity.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera() in onStop, so these run again every time the screen becomes visible.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here frees it while the screen is hidden, and clearing isActive lets
        // the next ScanActivity get past the check in initView.
        mZXingView.stopCamera();
        isActive = false;
        super.onStop();
    }

    /**
     * 二维码扫描后的结果
     *
     * @param result 扫描结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.debug(logTag, "QR result:" + result);
        vibrate();
        Intent intent = new Intent();
        // The decoded text goes back under "data" with RESULT_OK, which callers read in
        // onActivityResult for request code 12.
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }
}
