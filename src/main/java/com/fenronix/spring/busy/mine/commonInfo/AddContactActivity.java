/*
 * Lets the user add, edit or delete one saved contact (name and phone) on the server, and fill the
 * form from the device's contact picker. initView reads the "id", "name" and "phone" extras. A
 * null or empty id means add mode, with the delete button hidden; any other id means edit mode.
 * Save calls addContact or updateContact by the same test on contactId, and the delete button
 * calls deleteContact. Each request posts a JSON map and, on code 200, sets RESULT_OK and
 * finishes. The pick button starts the picker with request code 0, and onActivityResult fills both
 * fields through readContact.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;

/*
 * 描述：添加常用联系人
 */
public class AddContactActivity extends BaseSwipeBackActivity {
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Server id of the contact being edited, taken from the "id" extra. It is null or empty in add
     * mode, and it is sent as "contact_id" by updateContact and deleteContact.
     */
    private String contactId;
    private String contactName;
    private String contactPhone;

    /**
     * Sends the name and phone exactly as typed, empty strings included, with no contact_id, so
     * the server treats it as a new entry.
     */
    private void addContact() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", name.getText().toString());
        hashMap.put("phone", phone.getText().toString());
        RequestUtils.applyTransformer(RequestUtils.getApiService().storeContact(new JsonRequestBody(hashMap)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Runs the observer's own error handling first, then the activity's, which
                        // keeps the screen open.
                        super.showError(e);
                        AddContactActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(BaseData value) {
                        // Only code 200 counts as success; any other code leaves the form open for
                        // another try. hideLoading runs in both cases.
                        if (value.getCode() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        hideLoading();
                    }
                });
    }


    /**
     * Sends only contact_id. It is reached only from the del button, which initView makes visible
     * only when contactId is non-empty.
     */
    private void deleteContact() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("contact_id", contactId);
        RequestUtils.applyTransformer(RequestUtils.getApiService().deleteContact(new JsonRequestBody(hashMap)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        AddContactActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(BaseData value) {
                        if (value.getCode() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Returns {display name, phone} for a picked contact URI, or null when the query gives no
     * cursor or no row. Only the first phone row is used. The phone slot stays null when the contact has no
     * phone row. Spaces are removed, so "138 0000 0000" becomes "13800000000".
     */
    private String[] readContact(Uri data) {

        // Slot 0 holds the display name and slot 1 the phone number.
        String[] contact = new String[2];

        ContentResolver contentResolver = getContentResolver();
        // 查询选中的联系人
        Cursor cursor = contentResolver.query(data, null, null, null,
                null);

        if (cursor != null) {

            // A cursor with no row is closed before returning null, and onActivityResult then
            // leaves both fields as they were.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // 获得联系人姓名
            contact[0] = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // 获得联系人的ID号
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人的电话号码的cursor
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);

            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone
                        .getString(
                                phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        .replace(" ", "");

            }

            // Closes the phone cursor whether or not it had a row, and before the contact cursor.
            if (phone != null) {
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * Same body as addContact plus "contact_id", so the server changes the existing entry instead
     * of creating one.
     */
    private void updateContact() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("contact_id", contactId);
        hashMap.put("name", name.getText().toString());
        hashMap.put("phone", phone.getText().toString());
        RequestUtils.applyTransformer(RequestUtils.getApiService().updateContact(new JsonRequestBody(hashMap)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        AddContactActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(BaseData value) {
                        if (value.getCode() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTitlePadding(mTitleRootView);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra keys must match those that ContactsFragment.editContact puts. The add
            // button passes no extras, so all three stay null.
            contactId = intent.getStringExtra("id");
            contactName = intent.getStringExtra("name");
            contactPhone = intent.getStringExtra("phone");
        }
        // Example: opened from a list row with id "12", the title reads "编辑联系人" (edit contact) and
        // delete shows. Opened from the add button, id is null, the title reads "新增联系人" (add
        // contact) and delete is gone.
        if (TextUtils.isEmpty(contactId)) {
            if (mTitleNameView != null) {
                mTitleNameView.setText("新增联系人");
            }
            del.setVisibility(View.GONE);

        } else {
            if (mTitleNameView != null) {
                mTitleNameView.setText("编辑联系人");
            }
            del.setVisibility(View.VISIBLE);
        }
        // setText(null) shows an empty field, so add mode starts blank.
        name.setText(contactName);
        phone.setText(contactPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the pick launch in onViewClicked. A cancelled pick returns a code
        // other than RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                String[] contact = readContact(data.getData());
                // A null contact[1] (a contact with no phone row) clears the phone field instead
                // of keeping old text.
                if (contact != null)
                    name.setText(contact[0]);
                if (contact != null)
                    phone.setText(contact[1]);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen sends its requests directly through RequestUtils.
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({
            R.id.tv_save,
            R.id.del,
            R.id.pick_contact
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Uses the same empty-id test as initView, so save and the title always agree on
                // add versus edit.
                if (TextUtils.isEmpty(contactId)) {
                    addContact();
                } else {
                    updateContact();
                }
                break;
            case R.id.del:
                deleteContact();
                break;
            case R.id.pick_contact:
                // The picked contact's URI comes back through onActivityResult with request code
                // 0.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            default:
        }
    }

}
