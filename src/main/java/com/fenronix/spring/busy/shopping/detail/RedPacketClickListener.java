/*
 * Login callback for the red-packet entry. It keeps the activity and the loaded detail bean, and
 * once login completes it asks the activity to open the red-packet list for that bean.
 */
package com.fenronix.spring.busy.shopping.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginCallback;

public final class RedPacketClickListener implements LoginCallback {

    public final ShoppingSkuActivity activity;
    public final ActivitySkuDetailBean bean;

    public RedPacketClickListener(ShoppingSkuActivity activity, ActivitySkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.openRedPacketList(bean);
    }
}
