/*
 * Adds a big or small picture mode to the special-tip list adapter. Types 10 and 20 share the
 * subclass item layout, and type 20 is drawn as a placeholder. Each BigMutiItemEntity is switched
 * to the current mode before it is shown.
 */
package com.fenronix.spring.busy.hotel;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.BigMutiItemEntity;
import com.fenronix.spring.extend.SpecialTipListAdapter;

import java.util.List;

public abstract class BaseSpanCountListAdapter<T extends BigMutiItemEntity> extends SpecialTipListAdapter<T> {
    protected boolean bigPicMode;

    public BaseSpanCountListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(10, getItemLayoutId());
        addItemType(20, getItemLayoutId());
    }

    /**
     * Items that are not BigMutiItemEntity are left untouched; a null or empty list does nothing.
     */
    private void changePicModel(List<MultiItemEntity> datas, boolean bigPicMode) {
        if (datas != null && datas.size() > 0) {
            for (MultiItemEntity data : datas) {
                if (data instanceof BigMutiItemEntity) {
                    BigMutiItemEntity bigMutiItemEntity = (BigMutiItemEntity) data;
                    if (bigPicMode)
                        bigMutiItemEntity.changeBigPicModel();
                    else bigMutiItemEntity.changeSmallPicModel();
                }
            }
        }
    }


    @Override
    public void setNewData(List<MultiItemEntity> data, boolean isLoadMore) {
        // Incoming pages take the current mode before the base adapter sees them, so loaded-more
        // items match the ones already shown.
        if (data != null && data.size() > 0) changePicModel(data, bigPicMode);
        super.setNewData(data, isLoadMore);

    }

    @Override
    public boolean isCustomItem(BaseViewHolder holder, MultiItemEntity item) {
        // Type 20, which a LoadingBean takes in big mode, gets the placeholder instead of normal
        // binding.
        if (item.getItemType() == 20) {
            showPlaceholder(holder);
            return true;
        }
        return super.isCustomItem(holder, item);
    }

    public void setBigPicMode(boolean bigPicMode) {
        this.bigPicMode = bigPicMode;
        // Switches all current items, then redraws every row, since item types may change.
        changePicModel(getData(), bigPicMode);
        notifyDataSetChanged();
    }

    protected abstract int getItemLayoutId();

    public static class LoadingBean extends BigMutiItemEntity {
        public static final int BIG = 20;
        /**
         * Starts in small mode; switching to big makes it type 20 and so a placeholder.
         */
        private int type = 2020;


        @Override
        public final void changeBigPicModel() {
            type = BIG;
        }

        @Override
        public final void changeSmallPicModel() {
            type = 2020;
        }

        @Override
        public int getItemType() {
            return type;
        }

    }
}
