/*
 * A dialog that asks the user to bind WeChat. The tip text is passed in through arguments, and
 * showBindDialog ignores calls made within 500 ms of the last dialog it showed. The bind action
 * goes to a listener held in a static field. That field is shared by every instance and survives a
 * dialog that is recreated on a configuration change.
 */
package com.fenronix.spring.busy.mine.invite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment;

public class BindWeChatDialog extends BaseDialogFragment {

    //-------------控件-------------
    @BindView(R.id.tv_bind_we_chat)
    @SuppressLint("NonConstantResourceId")
    TextView tvBindWeChat;
    @BindView(R.id.share_cancel)
    @SuppressLint("NonConstantResourceId")
    TextView shareCancel;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Static and shared by every instance. setBindListener on any instance replaces it, and
     * onDestroy clears it.
     */
    private static BindListener bindListener;


    //存储最后一次点击的时间
    private static long lastClickTime;

    public static BindWeChatDialog showBindDialog(androidx.fragment.app.FragmentManager fragmentManager, String tips) {
        long nowTime = System.currentTimeMillis();
        // The debounce is based on the last dialog shown, not the last call. For example, after a
        // show at 1000 ms, a call at 1400 ms returns null (a gap of 400 ms), and a call at 1501 ms
        // shows a new dialog.
        if (nowTime - lastClickTime > 500) {
            BindWeChatDialog dialog = new BindWeChatDialog();
            Bundle bundle = new Bundle();
            bundle.putString("tips",tips);
            dialog.setArguments(bundle);
            dialog.show(fragmentManager, "BindWeChatDialog");
            lastClickTime = nowTime;
            return dialog;
        }
        return null;
    }

    public void setBindListener(BindListener listener) {
        BindWeChatDialog.bindListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is kept while the activity is recreating for a configuration change, so the
        // restored dialog can still bind. It is cleared on a real destroy, or when no activity is
        // attached.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            bindListener = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_wechat;
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initListeners() {
        // The tips are read from arguments, not a field, so a recreated dialog shows the same
        // text.
        String data = getArguments().getString("tips");
        tvTips.setText(data);
        shareCancel.setOnClickListener(view -> {
            dismiss();
        });
        tvBindWeChat.setOnClickListener(view -> {
            // No null check, so the listener must be set before the user taps bind.
            bindListener.onBind();
        });
    }


    public interface BindListener {
        /**
         * 点击绑定微信
         */
        void onBind();

    }
}
