package com.fenronix.spring;

import android.app.Application;

import com.fenronix.library.ActivityStackManager;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.jump.JumpHelper;
import com.fenronix.spring.jump.JumpItem;

import java.util.Map;

/**
 * Push set-up and the handling of a clicked push message. The push SDKs (Umeng, MiPush) are
 * stand-ins in this build, so no device token is ever registered.
 */
public class PushManager {
    private static PushManager instance;
    private final Application application;

    private PushManager(Application application) {
        this.application = application;
    }

    public static synchronized PushManager getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new PushManager(application);
        }
        return instance;
    }

    /**
     * Called once the user has agreed to the privacy terms; the push SDK is a stand-in here.
     */
    public void initUmeng() {
        LogUtils.debug("PushManager", "push started");
    }

    /**
     * The extras of a push name the screen in the fields of a JumpItem (type, category, jump_id).
     */
    public void handlePush(Map<String, String> extra) {
        JumpItem item = GsonUtils.fromJson(GsonUtils.toJson(extra), JumpItem.class);
        if (item != null) {
            JumpHelper.getInstance().jump(application, item);
        }
    }

    /**
     * True when another screen of the app is open beneath the caller, to which a result can go back.
     */
    public boolean hasVisibleActivity() {
        return ActivityStackManager.getInstance().getActivityCount() > 1;
    }
}
