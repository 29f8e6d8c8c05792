package com.fenronix.spring.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenronix.library.util.LogUtils;

/**
 * J2 builds the bottom sheet dialog itself, so the inherited configureDialog is made a no-op.
 */
public abstract class BaseBottomSheetDialogFragment<P extends BasePresenter> extends BasePresenterDialogFragment<P> {

    protected final void configureBottomSheet(com.google.android.material.bottomsheet.a bottomSheetDialog) {
        bottomSheetDialog.i(true);
    }

    @Override
    protected final void configureDialog(BaseDialogFragment.ContentDialog contentDialog) {
        // not call
    }

    @Override
    public Dialog J2(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.a bottomSheetDialog = new com.google.android.material.bottomsheet.a(getContext(), E2());
        configureBottomSheet(bottomSheetDialog);
        return bottomSheetDialog;
    }

    @Override
    public void j2() {
        // Only cancels the dialog when C2() is non-null. super.j2 is not called.
        Dialog d = C2();
        if (d != null)
            d.cancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // The parent of the fragment view is cast to ViewGroup for BottomSheetBehavior.S.
            // onBehaviorReady is skipped when the view or its parent is null.
            ViewParent parent = getView().getParent();
            if (parent != null) {
                BottomSheetBehavior<ViewGroup> b = BottomSheetBehavior.S((ViewGroup) parent);
                onBehaviorReady(b);
            }
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onBehaviorReady(BottomSheetBehavior<ViewGroup> b) {
        LogUtils.log(logTag, "custom " + b.toString());
    }

}
