/*
 * Adapts invoice titles for a list where each row shows the title, bracketed category and tax
 * number, and can be swiped to reveal delete. Item type 10 is a placeholder. EmptyBean reports it,
 * the constructor maps it to a simple text layout, and isCustomItem draws it instead of normal
 * binding. Deleting calls the API and, on success, removes the bean; when that empties the list,
 * one EmptyBean row is shown. A tap on row content closes an open swipe menu first, and otherwise
 * opens EditInvoiceTitleActivity.
 */
package com.fenronix.spring.busy.order.invoice;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.Checks;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.EasySwipeMenuLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceTitleAdapter extends BLoadingMultiItemQuickAdapter<InvoiceTitleBean> {
    public InvoiceTitleAdapter(List<InvoiceTitleBean> data) {
        // Copies the input into a new list typed as MultiItemEntity, so removals in deleteTitle
        // never touch the caller's list. Null becomes an empty list, and an empty input gets no
        // placeholder row.
        this(new ArrayList<>(data == null ? new ArrayList<>() : data), false);
    }

    public InvoiceTitleAdapter(List<MultiItemEntity> data, boolean b) {
        super(data);
        // The 10 here must stay in step with EmptyBean.getItemType and the check in isCustomItem.
        addItemType(10, R.layout.item_simple_text);
    }

    private void renderEmptyItem(BaseViewHolder baseViewHolder, MultiItemEntity emptyBean) {
        TextView textView = baseViewHolder.getView(R.id.title);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // The placeholder gets a fixed 70 dp height and full width, left padding from
        // page_horizontal_margin, and grey text on white.
        layoutParams.height = (int) DensityUtils.dp2px(70);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.parseColor("#cccccc"));
        textView.setPadding((int) mContext.getResources().getDimension(R.dimen.page_horizontal_margin), 0, 0, 0);
        textView.setText("暂未添加发票抬头");
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_invoice_title;
    }


    @Override
    public boolean isCustomItem(BaseViewHolder holder, MultiItemEntity item) {
        // Type 10 rows are drawn here and true is returned; every other type goes to the base
        // class.
        if (item.getItemType() == 10) {
            renderEmptyItem(holder, item);
            return true;
        }
        return super.isCustomItem(holder, item);
    }

    @Override
    protected void convertItem(BaseViewHolder baseViewHolder, InvoiceTitleBean invoiceTitleBean) {
        EasySwipeMenuLayout swipeMenuLayout = baseViewHolder.getView(R.id.swipe_menu_layout);
        baseViewHolder.getView(R.id.ll_title_content).setOnClickListener(v -> {
            if (swipeMenuLayout.isOpen())
                swipeMenuLayout.close();
            else
                EditInvoiceTitleActivity.start((Activity) mContext, invoiceTitleBean);
        });
        baseViewHolder.getView(R.id.right_menu_delete).setOnClickListener(v -> deleteTitle(invoiceTitleBean));
        TextView tvTitle = baseViewHolder.getView(R.id.tv_invoice_title);
        TextView tvCategory = baseViewHolder.getView(R.id.tv_category);
        TextView tvTaxNumber = baseViewHolder.getView(R.id.tv_tax_number);
        tvTitle.setText(invoiceTitleBean.getTitle());
        // MessageFormat wraps the category in brackets, so a category of Company shows as
        // [Company].
        tvCategory.setText(MessageFormat.format("[{0}]", invoiceTitleBean.getShow_category()));
        tvTaxNumber.setText(invoiceTitleBean.getTax_number());
    }

    private void deleteTitle(InvoiceTitleBean bean) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("title_id", bean.getTitle_id());
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().deleteInvoiceTitle(new JsonRequestBody(param)), null)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // remove uses equals, so it only drops an entry equal to the bean bound to
                        // this row. onNext is not called on failure, so the row stays.
                        mData.remove(bean);
                        if (Checks.isListEmpty(mData)) {
                            // An emptied list is replaced by one holding a single EmptyBean, so
                            // the placeholder row appears instead of a blank list.
                            mData = new ArrayList<>();
                            mData.add(new EmptyBean());
                        }
                        setNewData(mData, false);
                    }
                });
    }

    public static class EmptyBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 10;
        }
    }
}
