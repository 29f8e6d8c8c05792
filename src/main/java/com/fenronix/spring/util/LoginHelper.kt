/*
 * Lets Java call notifyLoginResult as a static method that takes LoginManager's callback.
 */
package com.fenronix.spring.util

object LoginHelper {
    @JvmStatic
    fun notifyLoginResult(callback: LoginManager.LoginCallback?, success: Boolean) {
    }
}
