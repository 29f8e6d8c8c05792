package com.fenronix.spring.busy.mine.retail.center;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.a.a.c_2;
import com.fenronix.library.utils.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailRecord;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class RetailRecordAdapter extends BLoadingMultiItemQuickAdapter<RetailRecord> {

    public RetailRecordAdapter(List<com.chad.library.a.a.f.c_2> datas) {
        super(datas);

        // RetailRecordHeaderItem.ITEM_TYPE is tied to the header layout here; the first page from
        // RetailRecordModel may start with such an item.
        d1(RetailRecordHeaderItem.ITEM_TYPE, R.layout.layout_record_item_header);
    }

    @Override
    protected int getLoadingLayoutId() {
        return 2131559026;
    }

    @Override
    public boolean isCustomItem(c_2 helper, com.chad.library.a.a.f.c_2 item) {
        int itemType = item.getItemType();
        if(itemType == RetailRecordHeaderItem.ITEM_TYPE) {
            RetailRecordHeaderItem headerItem = (RetailRecordHeaderItem) item;
            bindSummaryItem(helper, headerItem);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    private void bindSummaryItem(c_2 holder, RetailRecordHeaderItem item) {
        holder.Z(R.id.retail_sum, String.format("总人数：%s", item.getTotalCount()));
        // Not null-checked: RetailRecordModel only adds a header when getMySuper() is non-null and
        // its nickname is non-empty.
        UserInfo mySuper = item.getMySuper();
        ImageLoader.loadWithPlaceholder(y, holder.O(R.id.header), mySuper.getPhoto(), R.drawable.img_shop_detail_photo_default);
        ImageLoader.loadIcon(y, holder.O(R.id.level_icon), mySuper.getLevelUrl());
        holder.Z(R.id.name, mySuper.getNick_name());
        holder.Z(R.id.level_name, mySuper.getLevel_name());
        holder.O(R.id.share).setOnClickListener(v -> RetailCenterActivity.shareApp((FragmentActivity) y));
    }

    @Override
    protected void convert(c_2 helper, RetailRecord item) {
        ImageLoader.loadWithPlaceholder(y, helper.O(R.id.header), item.getPhoto(), R.drawable.img_shop_detail_photo_default);
        helper.Z(R.id.name, item.getNickName());
        helper.Z(2131364503, item.getCreateAt());
        helper.Z(R.id.price, String.format("¥%s", item.getMoney()));
        helper.Z(R.id.total, String.format("共计 : %s单", item.getOrders()));
    }
}
