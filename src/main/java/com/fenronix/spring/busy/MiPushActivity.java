/*
 * Handles a tapped push notification: if no activity is on the stack it launches the app, then
 * hands the message extras to PushManager and closes itself.
 */
package com.fenronix.spring.busy;

import com.fenronix.library.ActivityStackManager;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.spring.PushManager;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

public class MiPushActivity extends UmengNotifyClickActivity {
	public final String TAG = MiPushActivity.class.getSimpleName();

	@Override
	protected void onMessage(UMessage message) {
		super.onMessage(message);

		// A count of zero from ActivityStackManager is taken to mean the app is not running, so
		// the app is launched before the push is handled.
		if (ActivityStackManager.getInstance().getActivityCount() == 0) {
			//app未启动
			VersionUtils.launchApp(this);
		}
		if (message != null && message.extra != null) {
			PushManager.getInstance(getApplication()).handlePush(message.extra);
		}

		// Finished in every case, including a null message or null extras.
		finish();
	}
}
