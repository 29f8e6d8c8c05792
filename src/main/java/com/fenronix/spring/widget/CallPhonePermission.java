/*
 * Drives the phone-call permission flow for a ';'-separated list of numbers. Once the permission
 * is granted, onGranted shows a picker of the numbers, and the chosen one goes through
 * CallPhoneListener to callPhone. A permanent denial that arrives soon after construction instead
 * shows a dialog whose confirm button leads, via CallPhoneSettingsListener and openAppSettings, to
 * the app details screen. On return, CallPhoneDismissListener calls onSettingsReturned, which can
 * rerun onGranted.
 */
package com.fenronix.spring.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.permission.PermissionRequester;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.OptionDialog;
import com.fenronix.spring.widget.dialog.StringPickerDialog;

import java.util.Arrays;
import java.util.List;

class CallPhonePermission extends PermissionRequester{
    final String numbers;
    final FragmentActivity activity;
    long requestTime = System.currentTimeMillis();
    CallPhonePermission(RxPermissions permissions,String numbers,FragmentActivity activity){
        super(permissions);
        this.numbers = numbers;
        this.activity = activity;
    }

    /**
     * Any failure to start the call, such as no handler or a SecurityException, is reported to
     * the user with a short toast.
     */
    static void callPhone(FragmentActivity activity, String number) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("拨号失败");
        }
    }

    @Override
    public boolean onPermanentlyDenied(List<String> permanentDenied) {
        // The dialog appears only when the denial arrives under 300 ms after this object was
        // created; a denial arriving, say, 1000 ms later returns false with no dialog.
        if (System.currentTimeMillis() - requestTime < 300){
            SpannableString str = new SpannableString("开启\"手机拨号\"权限");
            // Colors black the six characters from length-8 up to, but not including, length-2,
            // leaving the last two uncolored.
            str.setSpan(new ForegroundColorSpan(Color.BLACK),str.length()-8,str.length()-2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            OptionDialog.Builder dialog = new OptionDialog.Builder(activity);
            dialog.setConfirmCallback(new CallPhoneSettingsListener(this,activity,permanentDenied));
            dialog.setContent("当前操作需使用手机拨号功能\n请前往设置开启");
            dialog.setTitle(str);
            dialog.setImageResource(R.mipmap.dialog_icon_phone);
            dialog.build().show();
        }
        return false;
    }

    @Override
    public void onGranted() {

        // Returns early unless StringPickerDialog.isNotShowing() is true, which also applies when
        // onSettingsReturned reruns this method.
        if (!StringPickerDialog.isNotShowing()){
            return;
        }
        // split drops trailing empty pieces but keeps inner ones: "A;B;" gives [A, B], while
        // "A;;B" gives [A, , B].
        List<String> numberList = Arrays.asList(numbers.split(";"));
        StringPickerDialog.Builder builder = new StringPickerDialog.Builder(activity);
        builder.setItems(numberList);
        builder.setListener(new CallPhoneListener(activity));
        StringPickerDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public boolean onRationale(List<String> missing) {
        return false;
    }

    public void openAppSettings(FragmentActivity fragmentActivity, List permanentDenied, Dialog dialog) {
        // Opens the details page for the first denied permission, so the list needs at least one
        // entry or get(0) throws; the RxPermissions used here is built fresh from the activity.
        new RxPermissions(fragmentActivity).toAppDetail((String) permanentDenied.get(0), new CallPhoneDismissListener(this,dialog));
    }

    /**
     * Dismisses the settings dialog, then reruns onGranted to show the picker only when granted
     * is true.
     */
    public void onSettingsReturned(Dialog dialog, Boolean granted) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (Boolean.TRUE.equals(granted)) {
            onGranted();
        }
    }
}
