/*
 * Base adapter that adds a special tip row, item type 11, to the loading-aware multi-type adapter.
 * isCustomItem binds type-11 items itself and passes every other type to the parent. A tip row
 * shows its tag and its content text.
 */
package com.fenronix.spring.extend;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SpecialListData;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public abstract class SpecialTipListAdapter<T extends MultiItemEntity> extends BLoadingMultiItemQuickAdapter<T> {
    public SpecialTipListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(11, R.layout.special_tip_item);
    }

    private void bindSpecialTip(BaseViewHolder helper, SpecialListData.SpecialTip tip) {
        helper.setText(R.id.special_tip_tag_tv, tip.getContentTag());
        // setGone here takes a visibility flag, so the content view is shown only when the content
        // is non-empty.
        helper.setGone(R.id.special_tip_tv, !TextUtils.isEmpty(tip.getContent()));
        helper.setText(R.id.special_tip_tv, tip.getContent());
    }

    @Override
    public boolean isCustomItem(BaseViewHolder holder, MultiItemEntity item) {
        // Any item of type 11 must be a SpecialListData.SpecialTip, or the cast fails.
        if (item.getItemType() == 11) {
            bindSpecialTip(holder, (SpecialListData.SpecialTip) item);
            return true;
        }
        return super.isCustomItem(holder, item);
    }
}
