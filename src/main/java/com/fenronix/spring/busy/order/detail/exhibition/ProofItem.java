/*
 * Carries one payment-proof row: the picture list, which may end in an "add" entry, whether it can
 * be edited, whether the order is paid, and a description.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ProofItem implements MultiItemEntity {

    private ArrayList<String> proofs;
    private boolean canModify;
    private boolean finished;
    private String desc;

    public ProofItem(ArrayList<String> proofs, boolean canModify, boolean finished, String desc) {
        this.proofs = proofs;
        this.canModify = canModify;
        this.finished = finished;
        this.desc = desc;
    }

    public boolean canModify() {
        return canModify;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getProofs() {
        return proofs;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public int getItemType() {
        // 212 matches ProofGridProvider's viewType, which binds this row.
        return 212;
    }
}
