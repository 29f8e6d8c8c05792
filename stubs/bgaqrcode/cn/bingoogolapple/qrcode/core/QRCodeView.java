// Stand-in for BGAQRCode's QRCodeView: the camera is a device and is not rebuilt; this plain view keeps
// the scan box and the camera/flashlight state, and reports to its Delegate that no camera opened.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean flashlightOpen;
    private boolean cameraOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** There is no camera here: the delegate hears that it could not be opened. */
    public void startCamera() {
        cameraOn = false;
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        cameraOn = false;
        flashlightOpen = false;
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        flashlightOpen = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOpen = false;
    }

    public boolean isFlashlightOpen() {
        return flashlightOpen;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
