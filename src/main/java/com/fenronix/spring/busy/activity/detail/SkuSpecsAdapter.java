/*
 * Multi-type list adapter for the spec list that registers a text, a space and a spec provider.
 * The spec provider receives the status string and click listener given to this adapter's
 * constructor.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.widget.f0.item.SpaceItemProvider;
import com.fenronix.spring.widget.f0.item.TextItemProvider;

import java.util.List;

public class SkuSpecsAdapter extends BaseMultiItemAdapter {
    private ItemClickListener<SkuSpecsBean> mListener;
    private String mStatus;

    /**
     * The status and listener are set only here and read only at provider registration, so a
     * different status needs a new adapter.
     */
    public SkuSpecsAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data, String status, ItemClickListener<SkuSpecsBean> selectListener) {
        super(data);
        mListener = selectListener;
        // registerItemProvider passes mListener and mStatus into SkuSpecsProvider, so both must be
        // set before finishInitialize runs it.
        mStatus = status;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        registerProvider(new TextItemProvider(this));
        registerProvider(new SpaceItemProvider(this));
        // The spec provider keeps its own copies of the listener and status, so it renders every
        // row with the values current at registration.
        registerProvider(new SkuSpecsProvider(this, mListener, mStatus));
    }
}
