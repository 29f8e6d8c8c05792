package com.fenronix.spring;

import android.provider.Settings;

import com.fenronix.library.base.BApplication;
import com.fenronix.spring.api.bean.DaoMaster;
import com.fenronix.spring.api.bean.DaoSession;

/**
 * The application: the base library's initialisers, then the search-history database.
 */
public class App extends BApplication {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "spring.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The device's Android id, sent as "device" with logins and bindings.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
