/*
 * Acts as an app-wide singleton that lets an action go ahead only when the user is logged in.
 * requireLoginWithSave reads the IS_LOGIN flag and either reports success at once or opens
 * LoginActivity. On the not-logged-in path the callback can be parked, and completePendingLogin
 * must later be called to fire its onFinished once. Only one callback is held, so a newer saved
 * request replaces an older one.
 */
package com.fenronix.spring.util

import android.content.Context
import com.fenronix.library.util.SpUtils
import com.fenronix.spring.busy.login.LoginActivity

/**
 * 全局登录管理器
 * 用于处理未登录跳转登录页，并在登录成功后回调
 */
class LoginManager private constructor() {

    /**
     * The holder object creates the single LoginManager, and the companion's instance field reads
     * it when the companion is first loaded.
     */
    private object InstanceHolder {
        private val manager = LoginManager()
        val instance: LoginManager get() = manager
    }

    companion object {
        @JvmField
        val instance: LoginManager = InstanceHolder.instance
    }

    /**
     * Holds the callback that is waiting for a login to finish, or null; completePendingLogin and
     * any later logged-in check clear it.
     */
    private var pendingCallback: LoginCallback? = null

    interface LoginCallback {
        fun onResult(success: Boolean) {}
        fun onFinished()
    }


    fun clearPendingCallback() {
        pendingCallback = null
    }

    /**
     * 请求登录（保存回调）
     */
    fun requireLogin(context: Context, callback: LoginCallback?) {
        requireLoginWithSave(context, callback, save = true)
    }

    /**
     * 请求登录（可选择是否保存回调）
     * @param save 是否保存回调。false 时仅检查登录状态并返回结果，不在登录完成后回调
     */
    fun requireLoginWithSave(context: Context, callback: LoginCallback?, save: Boolean) {
        // A logged-in user gets onResult(true) and then onFinished right away, and any callback
        // parked by an earlier request is dropped without being called.
        val isLogin = SpUtils.getBoolean("IS_LOGIN")
        if (isLogin) {
            clearPendingCallback()
            callback?.onResult(true)
            callback?.onFinished()
            return
        }

        // With save false, the callback only gets onResult(false), and nothing calls its
        // onFinished after the login.
        if (save) {
            pendingCallback = callback
        }
        callback?.onResult(false)
        LoginActivity.start(context)
    }

    /**
     * 触发保存的回调
     */
    fun completePendingLogin() {
        // Does nothing when no callback is parked, and clearing afterwards makes sure a second
        // call cannot fire the same callback again.
        pendingCallback?.onFinished()
        clearPendingCallback()
    }
}
