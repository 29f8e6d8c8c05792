package com.fenronix.spring.widget

import androidx.fragment.app.FragmentActivity
import com.fenronix.library.permission.RxPermissions

/**
 * Asks for the phone permission, then lets the user pick one of the ";"-separated numbers to call.
 */
fun FragmentActivity.requestCallPhone(rxPermissions: RxPermissions, numbers: String?) {
    PermissionRequests.requestCallPhone(this, rxPermissions, numbers ?: "")
}
