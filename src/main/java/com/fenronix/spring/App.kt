package com.fenronix.spring

import android.provider.Settings
import com.fenronix.library.base.BApplication
import com.fenronix.spring.api.bean.DaoMaster
import com.fenronix.spring.api.bean.DaoSession

/**
 * The application: the base library's initialisers, then the search-history database.
 * Written in Kotlin so that the static getDeviceId() the callers use can stand beside
 * Context's own getDeviceId(), which returns an int.
 */
class App : BApplication() {

    override fun onCreate() {
        super.onCreate()
        // the apk downloads of the version check go through xUtils' x.http()
        org.xutils.x.Ext.init(this)
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "spring.db").writableDb).newSession()
    }

    companion object {
        private var daoSession: DaoSession? = null

        @JvmStatic
        fun getDaoSession(): DaoSession? = daoSession

        /**
         * The device's Android id, sent as "device" with logins and bindings.
         */
        @JvmStatic
        fun getDeviceId(): String =
            Settings.Secure.getString(getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
