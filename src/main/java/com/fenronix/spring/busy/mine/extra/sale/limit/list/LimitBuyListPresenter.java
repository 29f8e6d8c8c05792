/*
 * Presenter for the flash-sale list. It builds each page request from the flash-sale endpoint,
 * converts product dates into countdowns before the base extracts a page, and owns the category
 * drop-down. Categories load into a cached list. Choosing a tab stores the category extras and
 * re-requests the list, while a pick in the drop-down hides it and moves the outer tab strip to
 * the same position. Each time show opens the drop-down, it refreshes it from the cached
 * categories and the current selection.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class LimitBuyListPresenter extends LimitBuyPresenterBase implements ItemClickListener { // presenter继承自LimitBuyPresenterBase，而它继承自FilterSpinnerPresenter<LimitBuyListView>

    /**
     * Kept so the drop-down highlights the current category when it is reopened.
     */
    private ProductCategoryBean selectedCategory;
    private ArrayList<ProductCategoryBean> categories = new ArrayList<>();
    /**
     * Assigned only in createFilterPopup; show dereferences it after super.show.
     */
    CategoryFilterPopup categoryFilter;

    @Override
    protected List<MultiItemEntity> extractList(boolean clear, IListData<MultiItemEntity> data) {

        // Same in-place conversion as the sell-out list: each product gets a status and seconds
        // left before super.extractList runs.
        List<MultiItemEntity> retListData = data.getListData().getList();
        if (retListData != null) {
            for (int i = 0; i < retListData.size(); i++) {
                MultiItemEntity itemEntity = retListData.get(i);
                if (itemEntity instanceof BuyLimitProductBean) {
                    ((BuyLimitProductBean) itemEntity).convertCountDownTime();
                }
            }
        }

        return super.extractList(clear, data);
    }

    @Override
    public CategoryFilterPopup createFilterPopup(Context context) {
        categoryFilter = new CategoryFilterPopup(context, this);
        return categoryFilter;
    }

    void loadCategories() {
        // Blocks the screen until the categories callback dismisses the dialog.
        LoadingDialog.showBlocking((Activity) getView());
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getMarketingCategories(), bindToLifecycle())
                .subscribe(new BaseObserver<List<ProductCategoryBean>>() {
                    @Override
                    public void onNext(List<ProductCategoryBean> categoryBeans) {

                        // A null response keeps the previously cached categories, but the view is
                        // still called with the null value.
                        if (categoryBeans != null) {
                            categories.clear();
                            categories.addAll(categoryBeans);
                        }
                        getView().showCategories(categoryBeans);

                        LoadingDialog.dismissCurrent();
                    }
                });
    }

    void search(String keyword) {
        putExtra("keyword", keyword);
        loadList(true, true);
    }

    public void onCategorySelected(Integer pos) {
        hideSpinner();
        // Passes the grid position to the tab strip, so the drop-down and the tabs must list
        // categories in the same order.
        getView().setCurrentTab(pos); // 让外边的tab也被选中
    }

    void selectCategory(ProductCategoryBean bean) {
        selectedCategory = bean;
        String classifyId = bean.getClassifyId();

        putExtra("category", bean.getCategory());
        putExtra("classify_id", classifyId);

        // Both category extras are set before the request so it carries the new filter.
        requestPage(true, true, false);
    }

    @Override
    public void onItemClick(Object value) {
        // The popup's listener supplies an Integer grid position.
        onCategorySelected((Integer) value);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Tears down the popup along with the view.
        destroyFilterPopup();
    }

    @Override
    public Observable createRequest(RequestBody body) {
        return RequestUtils.getMainApi().getFlashSaleList(body);
    }

    @Override
    public synchronized void show(View view) {
        super.show(view);
        categoryFilter.updateCategories(categories, selectedCategory);
    }
}
