/*
 * Builds the exhibition order-detail list adapter: on top of the superclass providers it registers
 * spacer, booth-title, contact and proof-grid providers, and keeps the grid provider so callers
 * can ask for the proof pictures.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.action.SpaceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The view given to this adapter must implement ExhibitionCallback, because registerItemProvider casts it.
 */
public class ExhibitionOrderDetailAdapter extends OrderDetailMultiAdapter {

    public ExhibitionOrderDetailAdapter(List<MultiItemEntity> data, ExhibitionCallback callback) {
        super(data, callback);
        // In BRVAH's MultipleItemRvAdapter, finishInitialize runs registerItemProvider, so the
        // providers exist only once this line has run.
        finishInitialize();
    }

    ProofGridProvider proofProvider;

    @Override
    public void release() {
        super.release();
        // After this, getProofsAt throws NullPointerException until registerItemProvider registers a new grid
        // provider.
        proofProvider = null;
    }

    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        registerProvider(new SpaceProvider(this));
        registerProvider(new ExhibitionTitleProvider(this));
        registerProvider(new ExhibitorProvider(this, view));
        registerProvider(proofProvider = new ProofGridProvider(this, (ExhibitionCallback) view));
    }

    /**
     * Returns the current grid's pictures minus index i; it yields null when no proof row has been
     * bound yet, since the grid adapter is only created in convert.
     */
    public ArrayList<String> getProofsAt(int i) {
        ExhibitionPicAdapter tempAdapter = proofProvider.getAdapter();
        if (tempAdapter != null) return tempAdapter.getPicsExcluding(i);
        return null;
    }
}
