/*
 * Callbacks the presenter uses to deliver results to the screen: one code, a list of codes, or an
 * activity code.
 */
package com.fenronix.spring.busy.mine.code

import com.fenronix.spring.api.bean.v3.ActivityCodeEntry
import com.fenronix.spring.api.bean.v3.CodeEntry
import com.fenronix.spring.base.BaseView

interface CodeView : BaseView {
    fun showCode(code: CodeEntry)
    fun showCodeList(data: List<CodeEntry>)
    fun showActivityCode(data: ActivityCodeEntry)
}
