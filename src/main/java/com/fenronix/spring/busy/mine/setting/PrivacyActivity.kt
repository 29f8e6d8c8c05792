/*
 * Settings screen with one privacy consent switch whose state is read and written through SpUtils
 * under PRIVACY_ACCEPT; turning it off can also set the location permission flag.
 */
package com.fenronix.spring.busy.mine.setting

import android.widget.CompoundButton
import com.fenronix.library.util.SpUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseSwipeBackActivity
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : BaseSwipeBackActivity<BasePresenter<*>>() {
    override fun getLayoutId() = R.layout.activity_privacy

    override fun onCountDownFinished() {
    }

    override fun initView() {
        mTitleNameView?.text = "隐私中心"
        // With no stored value the switch starts on; the listener is attached only after this, so
        // restoring the state writes nothing back.
        switch_btn.isChecked = SpUtils.getBoolean("PRIVACY_ACCEPT", true)
        switch_btn.setOnCheckedChangeListener(
            PrivacyCheckedListener
        )
    }

    override fun createPresenter(): Nothing? {
        return null
    }


    private object PrivacyCheckedListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, desireChecked: Boolean) {
            SpUtils.putBoolean("PRIVACY_ACCEPT", desireChecked)
            // On opt-out only a flag read as 0, which includes a missing one, becomes -1; any
            // other stored value is left as it is.
            if (desireChecked.not() && SpUtils.getInt("permissions_location", 0) == 0) {
                SpUtils.putInt("permissions_location", -1)
            }
        }
    }
}
