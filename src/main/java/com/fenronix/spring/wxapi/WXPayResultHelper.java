package com.fenronix.spring.wxapi;

import com.fenronix.library.widget.ItemClickListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Hands WeChat's answer to a pay request (delivered to WXPayEntryActivity) to the pay screen
 * that sent it. One listener at a time; the pay screen drops it when it closes.
 */
public class WXPayResultHelper implements IWXAPIEventHandler {
    private static final WXPayResultHelper INSTANCE = new WXPayResultHelper();
    private ItemClickListener<BaseResp> listener;

    public static WXPayResultHelper getInstance() {
        return INSTANCE;
    }

    public void setListener(ItemClickListener<BaseResp> listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (listener != null) {
            listener.onItemClick(resp);
        }
    }
}
