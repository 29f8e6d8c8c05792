package com.fenronix.spring.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenronix.library.util.LogUtils;

/**
 * onCreateDialog builds the bottom sheet dialog itself, so the inherited configureDialog is made a no-op.
 */
public abstract class BaseBottomSheetDialogFragment<P extends BasePresenter> extends BasePresenterDialogFragment<P> {

    protected final void configureBottomSheet(BottomSheetDialog bottomSheetDialog) {
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected final void configureDialog(BaseDialogFragment.ContentDialog contentDialog) {
        // not call
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), getTheme());
        configureBottomSheet(bottomSheetDialog);
        return bottomSheetDialog;
    }

    @Override
    public void dismiss() {
        // Only cancels the dialog when getDialog() is non-null. super.dismiss is not called.
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.cancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            // The parent of the fragment view is cast to ViewGroup for BottomSheetBehavior.from.
            // onBehaviorReady is skipped when the view or its parent is null.
            ViewParent parent = getView().getParent();
            if (parent != null) {
                BottomSheetBehavior<ViewGroup> behavior = BottomSheetBehavior.from((ViewGroup) parent);
                onBehaviorReady(behavior);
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

    public void onBehaviorReady(BottomSheetBehavior<ViewGroup> behavior) {
        LogUtils.debug(logTag, "custom " + behavior.toString());
    }

}
