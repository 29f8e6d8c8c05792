/*
 * Dialog that loads contacts in pages of 100 and lets the user pick guests through
 * ContactSelectAdapter. The fragment is the adapter's listener: count changes update the label, a
 * tap on a name opens the contact editor, and in single-select mode the chosen guest is delivered
 * and the dialog closes by itself. Otherwise the confirm button hands the adapter's selection to
 * the result callback. lazyLoadData starts loading by reloading the list from the presenter.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BasePresenterDialogFragment;
import com.fenronix.spring.base.ListDataHelper;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.mine.commonInfo.AddContactActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectGuestFragment extends BasePresenterDialogFragment<PagedListPresenter<PagedListView<MultiItemEntity>>>
    implements ContactSelectAdapter.ContactSelectListener, PagedListView<MultiItemEntity> {

  @BindView(R.id.rlv)
  RecyclerView rlv;
  @BindView(R.id.add_person_view)
  View addPersonView;
  @BindView(R.id.tv_cancel)
  View cancelView;
  @BindView(R.id.tv_confirm)
  View okView;
  @BindView(R.id.tv_select_guest)
  TextView selectView;

  private int maxCount;
  private ContactSelectAdapter contactAdapter;
  /**
   * Default guests kept until the first page arrives and the adapter is built from them.
   */
  private ArrayList<ContactBean> selectedContacts = new ArrayList<>();
  private ItemClickListener<List<ContactBean>> resultCallback;
  /**
   * Switches the adapter to single-select and hides the confirm button and count label.
   */
  private boolean hideActions;

  public SelectGuestFragment() {
  }

  /**
   * Keeps multi-select with the confirm button shown.
   */
  public SelectGuestFragment(ArrayList<ContactBean> defaultContacts, int maxCount,
      ItemClickListener<List<ContactBean>> resultCallback) {
    this(defaultContacts, maxCount, resultCallback, false);
  }

  public SelectGuestFragment(ArrayList<ContactBean> defaultContacts, int maxCount,
      ItemClickListener<List<ContactBean>> resultCallback, boolean hideActions) {
    selectedContacts.clear();
    if (defaultContacts != null) {
      selectedContacts.addAll(defaultContacts);
    }
    this.maxCount = maxCount;
    this.resultCallback = resultCallback;
    this.hideActions = hideActions;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_select_guest;
  }

  @Override
  public void refresh() {
    super.refresh();
    presenter.requestPage(true, false, true);
  }

  @Override
  protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
    return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
      @Override
      public Observable createRequest(RequestBody requestBody) {
        return RequestUtils.getApiService().getContactList(requestBody);
      }

      @Override
      public int getPageSize() {
        return 100;
      }
    };
  }

  @Override
  public void showEmptyView() {
  }

  @Override
  public void setData(List data) {
    ListDataHelper.bindList(this, data);
  }

  @Override
  public void setLoadingMore(boolean isLoadingMore) {

  }

  @Override
  public void setPullRefreshEnabled(boolean isEnabled) {

  }

  @Override
  public void onItemLongClick(Object value) {
    ItemClickHelper.onItemLongClick(this, value);
  }

  @Override
  public void showListData(IBaseListData result) {
    ListDataHelper.bindListData(this, result);
  }

  @Override
  public void showPageData(List<MultiItemEntity> data, boolean isFirstPage, boolean hasMore) {
    // The adapter is built on the first delivered page, since it needs the default selection and
    // maxCount; later pages go to setNewData with isFirstPage.
    if (contactAdapter == null) {
      rlv.setLayoutManager(new LinearLayoutManager(getContext()));
      contactAdapter = new ContactSelectAdapter(selectedContacts, maxCount, data, hideActions);
      contactAdapter.setListener(this);
      rlv.setAdapter(contactAdapter);
      bindRecyclerView(rlv);
    } else {
      contactAdapter.setNewData(data, isFirstPage);
    }
    setRefreshing(hasMore);
  }

  @Override
  public void showLoadError(Exception e, boolean isFirstPage) {

  }

  @Override
  public void setRefreshing(boolean isRefreshing) {

  }

  @Override
  protected void lazyLoadData() {
    onRetry();
  }

  @Override
  public void onRetry() {
    presenter.reloadList(true);
  }

  @Override
  public void onContactsChanged(final ArrayList<ContactBean> contacts) {
    // Waits 200 ms, tied to the view's lifetime, before handing over the guests and dismissing;
    // the adapter requests its redraw right after this call, so the new check can appear before
    // the dialog closes.
    RequestUtils.applyTransformer(Observable.just(1).delay(200L, TimeUnit.MILLISECONDS), this.bindUntilDestroyView())
        .subscribe(new BaseObserver<Integer>() {
          @Override
          public void onNext(Integer value) {
            if (resultCallback != null) {
              resultCallback.onItemClick(contacts);
            }
            dismiss();
          }
        });
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // A dialog that the system re-creates has lost the callback that takes the guests, so it closes.
    if (resultCallback == null) {
      dismiss();
      return;
    }
    if (hideActions) {
      okView.setVisibility(View.GONE);
      selectView.setVisibility(View.GONE);
    }
    addPersonView.setOnClickListener(v -> {
      // Opens the contact editor with no prefilled values.
      startActivity(new Intent(getActivity(), AddContactActivity.class));
    });
    cancelView.setOnClickListener(v -> dismiss());
    rlv.setPadding(0, 0, 0, (int) DensityUtils.dp2px(30.0F));
    okView.setOnClickListener(v -> confirmSelection());
  }

  /**
   * Passes the adapter's live selection list to the callback; with nothing selected it shows a
   * toast and the dialog stays open.
   */
  private void confirmSelection() {
    // Nothing to confirm until the first page has built the adapter.
    if (contactAdapter == null) {
      return;
    }
    ArrayList<ContactBean> contactBeans = contactAdapter.getSelectedContacts();
    if (contactBeans != null && contactBeans.size() > 0) {
      if (resultCallback != null) {
        resultCallback.onItemClick(contactBeans);
      }
      dismiss();
    } else {
      ToastUtils.show("请先选择入住人");
    }
  }

  @Override
  public void onSelectionCountChanged(int count) {
    // With count 2 the label reads 已选择2人.
    selectView.setText(String.format("已选择%s人", count));
  }

  /**
   * Reached from the name area of a row, not the row itself; opens the contact editor prefilled
   * with this contact's id, name and phone.
   */
  @Override
  public void onItemClick(ContactBean value) {
    Intent intent = new Intent(getActivity(), AddContactActivity.class);
    intent.putExtra("id", value.getContact_id());
    intent.putExtra("name", value.getName());
    intent.putExtra("phone", value.getPhone());
    startActivity(intent);
  }
}
