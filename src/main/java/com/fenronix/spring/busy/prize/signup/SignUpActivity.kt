/*
 * Runs an event registration screen that is filled from server data, lets the user edit it, and
 * sends it back. On start, initView reads the "data" extra and calls onCountDownFinished, which
 * asks the presenter to load the form. The presenter's results arrive through showSignUpData and
 * showItems. showSignUpData fills the fields and wires the share, copy and submit clicks.
 * showItems builds the adapter whose selected ids are sent later. commit checks the required
 * fields, packs every field and the delegates JSON into a JsonRequestBody, and passes it to
 * submitSignUp; onSignUpSuccess then closes the screen.
 */
package com.fenronix.spring.busy.prize.signup

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.KeyboardUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.library.util.graphics.ClipboardUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.busy.common.share.ShareBean
import com.fenronix.spring.busy.common.share.ShareController
import com.fenronix.spring.busy.prize.bean.AttendPersonInfo
import com.fenronix.spring.busy.prize.bean.SignUpData
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.activity_sign_up.*

class SignUpActivity : BaseSwipeBackActivity<SignUpPresenter>(), SignUpView {

    // Stays null until showItems runs, so a submit before that sends attend_product as null.
    private var adapter: SignUpAdapter? = null
    // Holds the "data" intent extra read in initView.
    private var intentData: String? = null


    // Checks fields in a fixed order: company, then first delegate name, then first delegate
    // phone. The first check that fails opens the keyboard on that field, shows a toast and
    // returns without sending. The main contact name and phone are sent as entered, even when
    // empty.
    private fun commit() {
        val company = inputCompanyView.text.toString().trim()
        if (TextUtils.isEmpty(company)) {
            KeyboardUtils.showKeyboard(this, inputCompanyView)
            ToastUtils.show("请填写您的单位名称")
            return
        }
        val person = inputPersonView.text.toString().trim()
        val phone = inputPhoneView.text.toString().trim()
        val person1 = inputPerson1View.text.toString().trim()
        if (TextUtils.isEmpty(person1)) {
            KeyboardUtils.showKeyboard(this, inputPerson1View)
            ToastUtils.show("请填写联系人姓名")
            return
        }
        val phone1 = inputPhone1View.text.toString().trim()
        if (!ValidatorUtils.isPhoneNumber(phone1)) {
            KeyboardUtils.showKeyboard(this, inputPhone1View)
            ToastUtils.show("请填写联系人正确的手机号")
            return
        }
        val invoiceName = inputInvoiceCompanyView.text.toString().trim()
        val invoiceCode = inputInvoiceNumView.text.toString().trim()
        val email = inputEmailView.text.toString().trim()
        val builder = JsonRequestBody.Builder()
        builder.put("company", company)
        builder.put("name", person)
        builder.put("phone", phone)
        // Delegates go as one JSON string inside the body, or "" when no delegate has a name.
        builder.put("delegates", buildDelegatesJson())
        builder.put("more", inputMoreView.text.toString().trim())
        builder.put("attend_product", adapter?.getSelectedIds())
        builder.put("title", invoiceName)
        builder.put("tax_number", invoiceCode)
        builder.put("email", email)
        // Total is left out of the body when blank, rather than sent as an empty string.
        val total = inputPersonSizeView.text.toString().trim()
        if (!TextUtils.isEmpty(total)) {
            builder.put("total", total)
        }

        presenter.submitSignUp(builder.build())
    }

    // Builds at most two delegate records from the form. A delegate is added only when its name is
    // non-empty. Example: name1 "A" with the man view selected and name2 empty gives a one-element
    // JSON array whose sex is "1".
    private fun buildDelegatesJson(): String {
        val list = ArrayList<AttendPersonInfo>()
        val person1Name = inputPerson1View.text.toString()
        // sex code: 1 = man, 2 = lady, 0 = not chosen
        val sex1 = if (person1ManView.isSelected) 1 else {
            if (person1LadyView.isSelected) 2 else 0
        }
        val zhiWu1 = inputZhiWu1View.text.toString()
        val phone1 = inputPhone1View.text.toString()
        if (!TextUtils.isEmpty(person1Name)) {
            list.add(AttendPersonInfo(person1Name, sex1.toString(), zhiWu1, phone1))
        }
        val person2Name = inputPerson2View.text.toString()
        val sex2 = if (person2ManView.isSelected) 1 else {
            if (person2LadyView.isSelected) 2 else 0
        }
        val zhiWu2 = inputZhiWu2View.text.toString()
        val phone2 = inputPhone2View.text.toString()
        if (!TextUtils.isEmpty(person2Name)) {
            list.add(AttendPersonInfo(person2Name, sex2.toString(), zhiWu2, phone2))
        }
        // Returns an empty string, not "[]", when neither delegate has a name.
        return if (list.isEmpty()) {
            ""
        } else GsonUtils.toJson(list)
    }


    override fun initView() {
        mTitleNameView?.text = "参会报名"
        // Read before the first load so it is set by the time data arrives.
        intentData = intent.getStringExtra("data")
        scrollview.attachKeyboard(this, 0)
        // Reuses the countdown callback as the loader, so this call triggers the first data
        // request.
        onCountDownFinished()
    }

    override fun onSignUpSuccess() {
        finish()
    }

    // Fills the form from server data. It is also the only place the submit button is wired, so
    // commit cannot run before this data has been shown.
    override fun showSignUpData(data: SignUpData) {
        mTitleNameView?.text = data.title
        title_share.visibility = View.VISIBLE
        // Each click builds a new ShareController and shares with the banner image from this data.
        title_share.onClick {
            ShareController(this)
                    .shareWithPermission(
                            ShareBean("参会报名", data.share_img, "", "4", "goldindex", 0, true))
        }
        ImageLoader.load(this, bannerImageView, data.banner)
        inputCompanyView.setText(data.attend_information.company)
        inputPersonView.setText(data.attend_information.name)
        inputPhoneView.setText(data.attend_information.phone)
        GsonUtils.fromJsonList("", BaseBeanListType().type)
        (GsonUtils.fromJsonList(data.attend_information.delegates, AttendPersonInfoListType().type) as List<AttendPersonInfo>?)?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Reads a delegate positionally as name, sex, position and phone. Parsing runs
                    // only when the list is non-null and non-empty.
                    val (name1, sex1, zhiWu1, phone1) = it[0]
                    inputPerson1View.setText(name1)
                    // Sex "1" selects man and "2" selects lady. Any other value leaves both
                    // unselected, which buildDelegatesJson turns back into 0.
                    person1ManView.isSelected = TextUtils.equals("1", sex1)
                    person1LadyView.isSelected = TextUtils.equals("2", sex1)
                    person1ManView.onClick {
                        person1ManView.isSelected = true
                        person1LadyView.isSelected = false
                    }
                    person1LadyView.onClick {
                        person1ManView.isSelected = false
                        person1LadyView.isSelected = true
                    }
                    inputZhiWu1View.setText(zhiWu1)
                    inputPhone1View.setText(phone1)
                    // Fills the second delegate only if present. Entries after the second are not
                    // shown.
                    if (it.size > 1) {
                        val (name2, sex2, zhiWu2, phone2) = it[1]
                        inputPerson2View.setText(name2)
                        person2ManView.isSelected = TextUtils.equals("1", sex2)
                        person2LadyView.isSelected = TextUtils.equals("2", sex2)
                        inputZhiWu2View.setText(zhiWu2)
                        inputPhone2View.setText(phone2)
                    }
                }
        // Makes each man/lady pair act as a two-way toggle. Selecting one clears the other.
        person1ManView.onClick {
            person1ManView.isSelected = true
            person1LadyView.isSelected = false
        }
        person1LadyView.onClick {
            person1ManView.isSelected = false
            person1LadyView.isSelected = true
        }
        person2ManView.onClick {
            person2ManView.isSelected = true
            person2LadyView.isSelected = false
        }
        person2LadyView.onClick {
            person2ManView.isSelected = false
            person2LadyView.isSelected = true
        }
        inputPersonSizeView.setText(data.attend_information.total)
        inputMoreView.setText(data.attend_information.more)
        inputInvoiceCompanyView.setText(data.attend_information.title)
        inputInvoiceNumView.setText(data.attend_information.tax_number)
        inputEmailView.setText(data.attend_information.email)
        remarkView.text = data.remarks
        tipsView.text = data.tagging
        // Turns literal backslash-r-backslash-n sequences in the text into real line breaks.
        val account = data.payment.replace("\\r\\n", "\n")
        accountView.text = account
        accountRemarkView.text = data.payment_remarks
        copyView.onClick {
            // Copies the account text and its remarks, joined by a newline.
            ClipboardUtils.copyToClipboard(this, "${account}\n${data.payment_remarks}")
        }
        commitView.onClick {
            commit()
        }
    }

    override fun createPresenter(): SignUpPresenter {
        return SignUpPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_up
    }

    // Loads the sign-up data again each time the countdown reports finished.
    override fun onCountDownFinished() {
        presenter.loadSignUpData()
    }

    // Replaces the layout manager and adapter on every call, so commit reads the selected ids from
    // the latest list.
    override fun showItems(list: List<MultiItemEntity>) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SignUpAdapter(list)
        recyclerView.adapter = adapter

    }
}
