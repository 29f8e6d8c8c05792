/*
 * Static entry points that each request one group of runtime permissions through an anonymous
 * PermissionRequester and report results to a PermissionListener. Each requester records
 * requestTime when it is built. On a permanent denial less than 300 ms later, with extra listener
 * conditions for location, it shows an OptionDialog. The dialog's confirm button goes through a
 * matching settings listener to the app details screen for the first denied permission. Contacts,
 * storage and camera create their own RxPermissions from the activity, while location and phone
 * calls use the one passed in. Only the location request records its outcome in SpUtils and
 * overrides onDenied.
 */
package com.fenronix.spring.widget;

import android.Manifest;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.OptionDialog;

import java.util.List;

public class PermissionRequests {
    public static void requestContacts(FragmentActivity activity,PermissionListener permissionListener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        new PermissionRequester(rxPermissions) {
            long requestTime = System.currentTimeMillis();

            @Override
            public boolean onPermanentlyDenied(final List<String> permanentDenied) {
                // Example: a denial 120 ms after construction shows the dialog; one after 400 ms
                // returns false with no dialog.
                if (System.currentTimeMillis() - requestTime < 300) {
                    SpannableString str = new SpannableString("为\"示例应用\"开启\"读取联系人\"权限");
                    // The orange span runs from length-9 up to length-2: seven characters, ending
                    // two before the end.
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9645")), str.length() - 9, str.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    OptionDialog.Builder dialog = new OptionDialog.Builder(activity);
                    // this is the anonymous requester, so a true result on return from settings
                    // reaches the onGranted below.
                    dialog.setConfirmCallback(new ContactsSettingsListener(this, rxPermissions, permanentDenied));
                    dialog.setContent("当前操作需读取联系人\n请前往设置开启");
                    dialog.setTitle(str);
                    dialog.build().show();
                }
                return false;
            }

            @Override
            public void onGranted() {
                // A null listener makes a grant a no-op.
                if (permissionListener != null) {
                    permissionListener.onAllGranted();
                }
            }

            @Override
            public boolean onRationale(List<String> deniedPermissions) {
                return false;
            }
        }.request(Manifest.permission.READ_CONTACTS);
    }

    public static void requestStorage(FragmentActivity activity, PermissionListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        new PermissionRequester(rxPermissions) {
            long requestTime = System.currentTimeMillis();

            @Override
            public boolean onPermanentlyDenied(final List<String> permanentDenied) {
                if (System.currentTimeMillis() - requestTime < 300) {
                    SpannableString str = new SpannableString("为\"示例应用\"开启\"访问相册\"的权限");
                    // The span covers the four characters from length-8 up to length-4.
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9645")), str.length() - 8, str.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    OptionDialog.Builder dialog = new OptionDialog.Builder(activity);
                    // StorageDismissListener calls onGranted on return from settings whatever the
                    // result, so onAllGranted runs then even without a grant.
                    dialog.setConfirmCallback(new StorageSettingsListener(this, rxPermissions, permanentDenied));
                    dialog.setContent("当前操作需访问相册\n请前往设置开启");
                    dialog.setImageResource(R.mipmap.dialog_icon_photos);
                    dialog.setTitle(str);
                    dialog.build().show();
                }
                return false;
            }

            @Override
            public void onGranted() {
                if (listener != null) {
                    listener.onAllGranted();
                }
            }

            @Override
            public boolean onRationale(List<String> deniedPermissions) {
                return false;
            }
        }.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestLocation(FragmentActivity activity, RxPermissions rxPermissions, PermissionListener listener) {
        new PermissionRequester(rxPermissions) {
            long requestTime = System.currentTimeMillis();

            @Override
            public boolean onPermanentlyDenied(final List<String> permanentDenied) {
                // Writes -2 before anything else, so the stored state is -2 whether or not a
                // dialog follows; onGranted writes 1 and onDenied writes -1.
                SpUtils.putInt("permissions_location", -2);
                // Order matters: listener.onPermanentlyDenied is called before the 300 ms check,
                // so it runs even for a late denial, and a null listener rules out the dialog. The
                // same value is returned below.
                boolean needDialog = listener != null && listener.onPermanentlyDenied(permanentDenied) && System.currentTimeMillis() - requestTime < 300;
                if (needDialog) {
                    SpannableString text = new SpannableString("你可以选择开启\"定位服务\"");
                    // The span covers four characters, from length-5 up to the last one, which
                    // stays uncolored.
                    text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9645")), text.length() - 5, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    OptionDialog.Builder dialog = new OptionDialog.Builder(activity);
                    // LocationDismissListener calls onGranted on return whatever the result, and
                    // that also writes 1 under "permissions_location".
                    dialog.setConfirmCallback(new LocationSettingsListener(this, rxPermissions, permanentDenied));
                    dialog.setContent("将能获取到周边的服务信息");
                    dialog.setTitle(text);
                    dialog.setImageResource(R.mipmap.dialog_icon_location);
                    dialog.build().show();
                }
                return needDialog;
            }

            @Override
            public void onGranted() {
                if (listener != null) {
                    listener.onAllGranted();
                }
                // Written after onAllGranted, so a listener that reads "permissions_location"
                // inside the callback still sees the earlier value.
                SpUtils.putInt("permissions_location", 1);
            }

            @Override
            public void onDenied(List<String> missing) {
                if (listener != null) {
                    listener.onDenied(missing);
                }
                SpUtils.putInt("permissions_location", -1);
            }

            @Override
            public boolean onRationale(List<String> deniedPermissions) {
                return false;
            }
        }.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestCamera(FragmentActivity activity, PermissionListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        new PermissionRequester(rxPermissions) {
            long requestTime = System.currentTimeMillis();

            @Override
            public boolean onPermanentlyDenied(final List<String> permanentDenied) {
                if (System.currentTimeMillis() - requestTime < 300) {
                    SpannableString str = new SpannableString("为\"示例应用\"开启\"摄像头\"");
                    // The span runs from length-5 to the very end, covering the last five
                    // characters.
                    str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9645")), str.length() - 5, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    OptionDialog.Builder dialog = new OptionDialog.Builder(activity);
                    // The generic PermissionSettingsListener path uses DismissDialogListener,
                    // which calls onGranted only when the returned result is true.
                    dialog.setConfirmCallback(new PermissionSettingsListener(this, rxPermissions, permanentDenied));
                    dialog.setContent("当前服务需使用摄像头功能\n请前往设置开启");
                    dialog.setTitle(str);
                    dialog.setImageResource(R.mipmap.dialog_icon_camera);
                    dialog.build().show();
                }
                return false;
            }

            @Override
            public void onGranted() {
                if (listener != null) {
                    listener.onAllGranted();
                }
            }

            @Override
            public boolean onRationale(List<String> deniedPermissions) {
                return false;
            }
        }.request(Manifest.permission.CAMERA);
    }

    public static void requestCallPhone(FragmentActivity activity, RxPermissions rxPermissions, String numbers) {
        // Null or empty numbers end here without any permission request.
        if (TextUtils.isEmpty(numbers)){
            return;
        }
        // The rest of the call flow, including the picker and the dialing, lives in
        // CallPhonePermission.
        new CallPhonePermission(rxPermissions,numbers,activity).request(Manifest.permission.CALL_PHONE);
    }
}
