package com.fenronix.spring.busy.order.detail.exhibition;

import com.chad.library.a.a.f.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.action.SpaceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The view given to this adapter must implement ExhibitionCallback, because f1 casts it.
 */
public class ExhibitionOrderDetailAdapter extends OrderDetailMultiAdapter {

    public ExhibitionOrderDetailAdapter(List<MultiItemEntity> data, ExhibitionCallback callback) {
        super(data, callback);
        d1();
    }

    ProofGridProvider proofProvider;

    @Override
    public void R0() {
        super.R0();
        // After this, getProofsAt throws NullPointerException until f1 registers a new grid
        // provider.
        proofProvider = null;
    }

    @Override
    public void f1() {
        super.f1();
        g1(new SpaceProvider(this));
        g1(new ExhibitionTitleProvider(this));
        g1(new ExhibitorProvider(this, view));
        // The provider is kept so getProofsAt can reach the current picture adapter.
        g1(proofProvider = new ProofGridProvider(this, (ExhibitionCallback) view));
    }

    /**
     * Returns null when no proof grid has been bound yet.
     */
    public ArrayList<String> getProofsAt(int i) {
        ExhibitionPicAdapter tempAdapter = proofProvider.getAdapter();
        if (tempAdapter != null) return tempAdapter.getPicsExcluding(i);
        return null;
    }
}
