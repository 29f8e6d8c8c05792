/*
 * Shows the paged list of saved contacts and handles their actions. createAdapter sends row taps
 * to onItemClick, which opens AddContactActivity with the contact's extras. Delete taps go through
 * ContactClickListener to onDeleteContact, which posts contact_id and then refreshes the list. The
 * presenter fetches pages through getContactList. lazyLoad sets up the add button and starts the
 * first load through onRetry, which shows the loading state first.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.ApiService;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

public class ContactsFragment
        extends BaseRefreshListXLazyLoadFragment<ContactAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>
        implements ItemClickListener {
    @BindView(R.id.tv_add_person)
    View addPersonView;

    /**
     * The request ends with bindUntilDestroyView, so a response that arrives after the fragment's
     * view is gone is not handled.
     */
    private void deleteContactRequest(String contactId) {

        showLoading();
        ApiService apiQ = RequestUtils.getApiService();
        JsonRequestBody.Builder bodyBuilder = new JsonRequestBody.Builder();
        bodyBuilder.put("contact_id", contactId);
        RequestUtils.applyTransformer(apiQ.deleteContact(bodyBuilder.build()), bindUntilDestroyView())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        ContactsFragment.this.showError(e);
                    }

                    @Override
                    public void onNext(BaseData value) {
                        // refresh runs on every response without checking the code, so the list
                        // shows the server's current state either way.
                        refresh();
                    }
                });
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    protected ContactAdapter createAdapter(List<MultiItemEntity> data) {
        ContactAdapter adapter = new ContactAdapter(data);
        // Row taps come back to onItemClick and delete taps to onDeleteContact, through two
        // different listeners.
        adapter.setItemClickCallback(this);
        adapter.setItemListener(new ContactClickListener(this));
        return adapter;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter
            () {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest
                    (RequestBody body) {
                // Passes the body it receives unchanged to getContactList.
                return RequestUtils.getApiService().getContactList(body);
            }
        };
    }

    public void onDeleteContact(ContactBean value) {
        deleteContactRequest(value.getContact_id());
    }

    public void editContact(ContactBean data) {
        Intent intent = new Intent(getActivity(), AddContactActivity.class);
        // The keys "id", "name" and "phone" must match those read in AddContactActivity.initView.
        // A non-empty id is what puts that screen into edit mode.
        intent.putExtra("id", data.getContact_id());
        intent.putExtra("name", data.getName());
        intent.putExtra("phone", data.getPhone());
        // Started without a request code, so the RESULT_OK set by AddContactActivity does not
        // reach this fragment.
        startActivity(intent);
    }

    @Override
    public void onItemClick(Object data) {
        editContact((ContactBean) data);
    }

    @Override
    protected void lazyLoad() {
        // setPadding takes pixels, so this is 20 px of space below the last row.
        rlv.setPadding(0, 0, 0, 20);
        addPersonView.setOnClickListener(v -> {
            // No extras are passed, so AddContactActivity opens in add mode.
            startActivity(new Intent(getActivity(), AddContactActivity.class));
        });
        onRetry();
    }

    @Override
    public void onRetry() {
        // Shows loading before the base retry starts the request.
        showLoading();
        super.onRetry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_info_contacts_fragment;
    }
}
