/*
 * Renders the payment-proof row as a four-column picture grid with an optional description. Each
 * bind builds a new ExhibitionPicAdapter from the ProofItem, forwards picture changes to the
 * callback, and keeps that adapter so ExhibitionOrderDetailAdapter.getProofsAt can read the
 * pictures.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;

import java.util.ArrayList;

public class ProofGridProvider extends BaseItemProvider<ProofItem, BaseViewHolder> {

    /**
     * Null until the first bind and again after release; otherwise it is the adapter of the last
     * bound grid.
     */
    private ExhibitionPicAdapter proofAdapter;
    private ExhibitionCallback callback;

    public ProofGridProvider(MultipleItemRvAdapter adapter, ExhibitionCallback callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public void release() {
        super.release();
        proofAdapter = null;
    }

    @Override
    public void convert(BaseViewHolder helper, ProofItem data, int position) {
        TextView tv = helper.getView(R.id.tv_desc);
        // The description is shown only for finished items, which the presenter marks for status
        // 4.
        if (data.isFinished()) {
            tv.setText(data.getDesc());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        ArrayList<String> datas = data.getProofs();

        RecyclerView recyclerView = helper.getView(R.id.single_picture_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        proofAdapter = new ExhibitionPicAdapter(datas, data.canModify());
        recyclerView.setAdapter(proofAdapter);
        // Picture edits in the grid are reported straight to the callback, not back through this
        // provider.
        proofAdapter.setOnPictureChangeListener(callback);
    }

    public ExhibitionPicAdapter getAdapter() {
        return proofAdapter;
    }

    @Override
    public int layout() {
        return R.layout.simple_item_recyclerview;
    }

    @Override
    public int viewType() {
        return 212;
    }

}
