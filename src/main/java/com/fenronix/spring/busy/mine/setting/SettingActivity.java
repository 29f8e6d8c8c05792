/*
 * Drives the settings screen. It shows the current cache size and a new-version label taken from
 * the version JSON saved in preferences. It shows the logout and account-cancel rows only when the
 * IS_LOGIN flag is set. One click handler routes each row to logout, to account cancellation
 * through a confirm dialog and a customer-service call, to the about page, to an online update
 * check, to cache clearing or to the privacy page. The update check hands the server's VersionBean
 * to VersionUpdateHelper and saves it as versionJson when a prompt appears, which is what a later
 * initView reads.
 */
package com.fenronix.spring.busy.mine.setting;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.CacheCleaner;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.api.bean.VersionBean;
import com.fenronix.spring.api.bean.VersionData;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.ConfirmDialog;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseSwipeBackActivity {

    @BindView(R.id.setting_login_out_btn)
    View loginOutView;
    @BindView(R.id.tv_setting_cachesize)
    TextView tvSettingCachesize;
    @BindView(R.id.setting_login_off_btn)
    View loginOffView;

    @BindView(R.id.tv_has_new_version)
    TextView tvHasNewVersion;

    @Override
    protected void initView() {
        mTitleNameView.setText("设置");
        // The size walks the internal cache tree, and the external one when mounted, each time the
        // screen is built.
        tvSettingCachesize.setText(getCacheSize());
        // versionJson is written by checkVersion. If the installed versionCode is below the stored
        // code, the label is set. For example, installed 12 with stored code 15 sets it, while
        // installed 15 leaves the layout's own text.
        String versionJson = SpUtils.getString("versionJson");
        if (!TextUtils.isEmpty(versionJson)) {
            VersionBean version = GsonUtils.fromJson(versionJson, VersionBean.class);
            if (version != null) {
                int versionCode = VersionUtils.getVersionCode(this);
                int code = NumberUtils.toInt(version.getCode());
                if (versionCode < code) {
                    tvHasNewVersion.setText("有新版本");
                }
            }
        }
        // Both account rows follow the same flag, so a logged-out user sees neither.
        boolean isLogin = SpUtils.getBoolean("IS_LOGIN");
        loginOffView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        loginOutView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void onViewClicked(View view) {
        // The binding attaches this one handler to six rows and dispatches here by view id.
        switch (view.getId()) {
            case R.id.setting_login_out_btn://退出登录
                logout();
                break;
            case R.id.setting_login_off_btn://注销账号
                showLogoutDialog();
                break;
            case R.id.setting_about:
                gotoAbout();
                break;
            case R.id.setting_check_update:
                checkVersion();
                break;
            case R.id.setting_clear_cache:
                clearCache();
                break;
            case R.id.setting_privacy:
                BaseActivity.startNewTask(this, PrivacyActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    private void gotoAbout() {
        BaseActivity.startNewTask(this, AboutActivity.class);
    }

    private void checkVersion() {
        showLoading();
        // bindUntilDestroyView ties the version request to the view lifecycle. The loading
        // indicator is hidden only in onNext.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getVersion(), bindUntilDestroyView())
                .subscribe(new BaseObserver<VersionData>() {

                    @Override
                    public void onNext(VersionData versionData) {
                        hideLoading();
                        if (versionData != null) {
                            VersionBean version = versionData.getVersion();
                            if (version == null) {
                                return;
                            }
                            if (version != null) {
                                // canPostpone is true here, so the fragment shows its dialog
                                // whenever the installed code is below the server code and skips
                                // the don't-remind and once-a-day checks. A false result means no
                                // dialog, which is reported as already up to date.
                                boolean showDialog = new VersionUpdateHelper(SettingActivity.this).showVersionUpdateTips(version, true);
                                if (!showDialog) {
                                    ToastUtils.show("已经更新到最新版本");
                                }else{
                                    // Saving the bean only when a prompt was shown lets initView
                                    // show the new-version label on later visits.
                                    SpUtils.putString("versionJson", GsonUtils.toJson(version));
                                }
                            }

                        }
                    }
                });
    }

    private void clearCache() {
        // The size is read again after clearing, so the label shows whatever remains.
        CacheCleaner.clearAppCache(this);
        ToastUtils.show("清除成功");
        tvSettingCachesize.setText(getCacheSize());
    }

    private void showLogoutDialog() {
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage("账号注销,暂时只能通过拨打客服电话处理,确定联系客服？");
            // Only a confirmed dialog reaches callCenter; a cancel passes false and nothing
            // happens.
            builder.setListener(isOk -> onCallPermission(isOk));
            builder.show();
        }
    }

    private void logout() {
        // Login data is cleared before FlagValue(false) is posted, so subscribers react to an
        // already logged-out state. MainActivity is then opened with page -1.
        AppUtils.clearLoginData();
        EventBus.getDefault().post(new FlagValue(false));
        MainActivity.startWithPage(this, -1);
    }

    public void onCallPermission(Boolean isOk) {
        if (isOk) {
            callCenter();
        }
    }

    void callCenter() {
        // A number cached under call_center is dialed at once. Only when it is empty is it fetched
        // from the server, cached and then dialed.
        String telephone = SpUtils.getString("call_center");
        final boolean notExistTelephone = TextUtils.isEmpty(telephone);
        if (!notExistTelephone) {
            // A fresh RxPermissions bound to this activity is passed along with the number, so the
            // phone permission is requested from this screen.
            PermissionRequests.requestCallPhone(this, new RxPermissions(this), telephone);
            return;
        }
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getCallCenter(), bindUntilDestroyView())
                .subscribe(new BaseObserver<CallCenter>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                    }

                    @Override
                    public void onNext(CallCenter center) {
                        // The number is cached before dialing, so the next request skips the
                        // network call.
                        SpUtils.putString("call_center", center.getPhone());
                        if (!notExistTelephone) {
                            return;
                        }
                        PermissionRequests.requestCallPhone(SettingActivity.this, new RxPermissions(SettingActivity.this), center.getPhone());
                    }
                });
    }

    /**
     * Sums file lengths recursively, and a directory adds only its contents. A null listFiles
     * result (not a directory, unreadable or missing) adds zero. Any exception stops the walk and
     * returns the partial sum so far.
     */
    public long getDirSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getDirSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Uses 1024-based units. Under 1024 bytes it returns an empty string, so an empty cache shows
     * a blank label. Under 1 GB it gives megabytes to two decimals, rounded half-up. For example,
     * 512000 bytes is 500 KB, which is 0.488 MB and prints "0.49M". Under 1 TB it gives G,
     * otherwise T.
     */
    public String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "";
        }

        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Going through Double.toString starts the BigDecimal from the double's shortest
            // decimal form, not its full binary expansion, before rounding to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "T";
    }

    public String getCacheSize() {
        long cacheSize = 0;
        try {
            cacheSize = getDirSize(getCacheDir());
            // External cache is added only when storage is mounted. A failure leaves the internal
            // total as the result.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cacheSize = cacheSize + getDirSize(getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(cacheSize);
    }
}
