/*
 * Shows a centered dialog for editing the user's nickname and sends the change to the server.
 * showNameDialog creates the dialog with the current name in its arguments. initListeners puts
 * that name in the edit box and wires the two buttons, and confirming a non-blank name calls
 * updateNickname. On a successful response, a LabelValue event carrying the new name is posted on
 * the default EventBus before the dialog closes, so subscribed screens can update without
 * reloading.
 */
package com.fenronix.spring.busy.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment;
import com.fenronix.spring.network.ApiService;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.model.LabelValue;

import org.greenrobot.eventbus.EventBus;

/*
* 用户修改昵称
*
* */
public class FixNameFragment extends BaseDialogFragment {
    @BindView(R.id.fixname_edit)
    ClearEditText fixnameEdit;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * Time the last dialog was actually shown; it is static, so the debounce applies across all
     * instances.
     */
    private static long lastClickTime;

    public static void showNameDialog(FragmentManager fm, String name) {
        long time = System.currentTimeMillis();
        // Debounce: a call less than 500 ms after the last shown dialog is dropped. For example,
        // if a dialog is shown at 1000, a call at 1300 is ignored and a call at 1600 shows a new
        // one. lastClickTime moves only when a dialog is shown.
        if (time - lastClickTime > 500) {
            FixNameFragment fragment = new FixNameFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", name);
            fragment.setArguments(bundle);
            fragment.show(fm, FixNameFragment.class.getSimpleName());
            lastClickTime = time;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fix_name;
    }

    @Override
    protected void configureDialog(ContentDialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CommonDialog);
        Display d = window.getWindowManager().getDefaultDisplay();
        // The width is the display width less DensityUtils.dp2px(56); the height wraps the
        // content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (d.getWidth() - DensityUtils.dp2px(56)), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setLayoutParams(params);
    }

    @Override
    protected void initListeners() {
        // Expects the "data" argument written by showNameDialog, so the fragment should be created
        // through that method.
        String data = getArguments().getString("data");
        fixnameEdit.setText(data);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
            // just shows the prompt toast.
            String name = fixnameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入昵称");
            } else {
                updateNickname(name);
            }
        });
    }

    private void updateNickname(final String nickname) {
        showLoading();
        ApiService apiService = RequestUtils.getApiService();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("nickname", nickname);
        // The request is tied to the view's lifecycle through bindUntilDestroyView.
        RequestUtils.applyTransformer(apiService.editNickname(builder.build()), bindUntilDestroyView()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                // On success, the new name is broadcast as a LabelValue
                // (MineFragment.updateNickName receives it) and the dialog closes. Otherwise the
                // server's message is shown and the dialog stays open for another try.
                if (data.isSuccess()) {
                    EventBus.getDefault().post(new LabelValue(nickname));
                    ToastUtils.show("修改成功");
                    dismiss();
                } else {
                    ToastUtils.show(data.getMsg());
                }
                // Loading is hidden in both branches.
                hideLoading();
            }
        });
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void lazyLoadData() {

    }
}
