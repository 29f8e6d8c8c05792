/*
 * Binds a mixed list in which an optional summary header sits above retail record rows. The
 * constructor registers the header type with its own layout. isCustomItem catches header items and
 * fills them through bindSummaryItem, while RetailRecord rows are bound in convertItem.
 */
package com.fenronix.spring.busy.mine.retail.center;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailRecord;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class RetailRecordAdapter extends BLoadingMultiItemQuickAdapter<RetailRecord> {

    public RetailRecordAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        super(datas);

        // Header items carry type 1001 from RetailRecordHeaderItem, so they get the summary layout
        // instead of the record row layout.
        addItemType(RetailRecordHeaderItem.ITEM_TYPE, R.layout.layout_record_item_header);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_retail_record;
    }

    @Override
    public boolean isCustomItem(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        int itemType = item.getItemType();
        // Only the header type is handled here, and true is returned once it is bound; every other
        // type goes to the base implementation.
        if(itemType == RetailRecordHeaderItem.ITEM_TYPE) {
            RetailRecordHeaderItem headerItem = (RetailRecordHeaderItem) item;
            bindSummaryItem(helper, headerItem);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    private void bindSummaryItem(BaseViewHolder holder, RetailRecordHeaderItem item) {
        holder.setText(R.id.retail_sum, String.format("总人数：%s", item.getTotalCount()));
        // There is no null check here because RetailRecordModel creates a header only when the
        // superior user is non-null and has a non-empty nickname.
        UserInfo mySuper = item.getMySuper();
        ImageLoader.loadWithPlaceholder(mContext, holder.getView(R.id.header), mySuper.getPhoto(), R.drawable.img_shop_detail_photo_default);
        ImageLoader.load(mContext, holder.getView(R.id.level_icon), mySuper.getLevelUrl());
        holder.setText(R.id.name, mySuper.getNick_name());
        holder.setText(R.id.level_name, mySuper.getLevel_name());
        // The cast requires the adapter's context to be a FragmentActivity.
        holder.getView(R.id.share).setOnClickListener(v -> RetailCenterActivity.shareApp((FragmentActivity) mContext));
    }

    @Override
    protected void convertItem(BaseViewHolder helper, RetailRecord item) {
        ImageLoader.loadWithPlaceholder(mContext, helper.getView(R.id.header), item.getPhoto(), R.drawable.img_shop_detail_photo_default);
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.tv_create_at, item.getCreateAt());
        // For money 12.5 this shows ¥12.5, and for 3 orders the next line shows 共计 : 3单.
        helper.setText(R.id.price, String.format("¥%s", item.getMoney()));
        helper.setText(R.id.total, String.format("共计 : %s单", item.getOrders()));
    }
}
