/*
 * Shows a paged list of income and withdrawal records, filtered by category and month. The
 * presenter holds two extras, "search_type" and "search_date", that the pickers update. Each
 * change then calls onCountDownFinished to refresh the list from getRetailIncomeDetail, 20 items
 * per page. initView sets category "0" and the current month, and its setDate call triggers the
 * first load.
 */
package com.fenronix.spring.busy.mine.retail;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收支明细页
 */
public class IncomeDetailActivity extends BaseSwipeBackRefreshListActivity<RetailRecordAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {
    @BindView(R.id.tv_date)
    TextView dateView;
    @BindView(R.id.tv_income_category)
    TextView incomeCategoryView;
    /**
     * Code of the chosen category; "0" is the 全部 entry in categoryItems.
     */
    private String categoryCode = "0";
    /**
     * Millis of the chosen date. The picker opens on it, but only its year and month reach the
     * filter.
     */
    private long selectedDate;
    /**
     * Options shown by the category picker, paired as code and label.
     */
    private ArrayList<CategoryItemBean> categoryItems = new ArrayList<>();

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public boolean shouldShowPlaceholder() {
                return false;
            }

            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getApiService().getRetailIncomeDetail(body);
            }

            @Override
            public int getPageSize() {
                return 20;
            }
        };
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("收支记录");
        dateView.setOnClickListener(view -> showDatePicker());

        incomeCategoryView.setOnClickListener(view -> showCategoryPicker());

        // Cleared first so a repeated initView does not add the four entries twice.
        categoryItems.clear();
        categoryItems.add(new CategoryItemBean("0", "全部"));
        categoryItems.add(new CategoryItemBean("1", "销售返佣"));
        categoryItems.add(new CategoryItemBean("2", "推广返佣"));
        categoryItems.add(new CategoryItemBean("3", "金额提现"));
        // The category extra must be set before setDate, because setDate triggers the first
        // refresh.
        presenter.putExtra("search_type", categoryCode);
        setDate(Calendar.getInstance().getTimeInMillis());
    }

    private void showCategoryPicker() {
        CategoryPickerDialog.CategoryPickerBuilder categoryPickerBuilder = CategoryPickerDialog.obtain(this);
        categoryPickerBuilder.setItems(categoryItems);
        // The picker opens with the current code marked.
        categoryPickerBuilder.setSelectedCode(categoryCode);
        categoryPickerBuilder.setCallback(new ItemClickListener<CategoryItemBean>() {
            @Override
            public void onItemClick(CategoryItemBean item) {
                categoryCode = item.getCode();
                incomeCategoryView.setText(item.getName());
                // The extra is updated before the refresh so the reload uses the new category.
                presenter.putExtra("search_type", categoryCode);
                onCountDownFinished();
            }

            @Override
            public void onItemLongClick(Object params) {
                // Long clicks are passed on unchanged to ItemClickHelper.
                ItemClickHelper.onItemLongClick(this, params);
            }
        });
        categoryPickerBuilder.create().show();
    }

    private void showDatePicker() {
        DatePickerDialog.DatePickerBuilder datePickerBuilder = DatePickerDialog.obtain(this);
        datePickerBuilder.setTime(selectedDate);
        datePickerBuilder.setCallback(new ItemClickListener<Date>() {
            @Override
            public void onItemClick(Date item) {
                // Only the picked time in millis is kept; setDate handles the label, the filter
                // and the reload.
                setDate(item.getTime());
            }

            @Override
            public void onItemLongClick(Object params) {
                ItemClickHelper.onItemLongClick(this, params);
            }
        });
        datePickerBuilder.create().show();
    }

    private void setDate(long timeMillis) {
        selectedDate = timeMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1: March comes back as 2 and becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        // The label is the year followed by 年, then the unpadded month followed by 月, e.g. "3月"
        // for March.
        dateView.setText(String.format("%s年%s月", year, month));

        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append("-");
        // Single-digit months are zero-padded so the filter always has the form year-MM. Month 3
        // gives "-03", while month 11 stays "-11".
        if (month < 10) {
            buffer.append("0");
        }
        buffer.append(month);
        presenter.putExtra("search_date", buffer.toString());
        // Every date change, including the first one in initView, reloads the list.
        onCountDownFinished();
    }

    @Override
    protected RetailRecordAdapter createAdapter(List<MultiItemEntity> items) {
        return new RetailRecordAdapter(items);
    }

    @Override
    protected void onCountDownFinished() {
        // Every filter change ends here, which reloads the list through the presenter.
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }
}
