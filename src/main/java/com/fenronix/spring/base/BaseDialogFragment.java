/*
 * Base dialog fragment that shows its layout in a ContentDialog pinned to the bottom at full
 * screen width. It binds views with ButterKnife and feeds fragment lifecycle events into
 * lifecycleSubject for RxLifecycle. onViewCreated binds the views and installs the retry listener.
 * onResume then calls lazyLoadData once per view, guarded by viewInitialized, and calls refresh on
 * later resumes. onDestroyView unbinds, resets that flag and strips the view tree, so a recreated
 * view loads again. Loading and errors use multipleStatusView when present, otherwise
 * LoadingDialog.
 */
package com.fenronix.spring.base;

import com.fenronix.spring.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    @BindView(R.id.multiple_status_view)
    protected MultipleStatusView multipleStatusView;
    @BindView(R.id.main_content)
    protected View mContentRootView;
    public final String logTag = getClass().getName();
    /**
     * Set in onViewCreated; onDestroyView calls unbind on it and assumes it is set.
     */
    Unbinder unbinder;
    /**
     * Last value given to setUserVisibleHint. When true, a hidden fragment can still lazy-load.
     */
    private boolean userVisible;
    private boolean viewInitialized;
    protected final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * The flag is set only after lazyLoadData returns.
     */
    private void lazyInit() {
        if (!viewInitialized) {
            lazyLoadData();
            viewInitialized = true;
        }
    }

    /**
     * Clears background drawable callbacks down the tree, then empties each ViewGroup after
     * visiting its children. AdapterView subtrees are left alone, because AdapterView does not
     * support removeAllViews and throws.
     */
    private void clearViewTree(View view) {
        if (view == null) return;

        //其次清理资源
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {
            if (view instanceof AdapterView) return;

            // Children are visited before removeAllViews, which would empty the child list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                clearViewTree(child);
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContentDialog dialog = new ContentDialog(getActivity(), R.style.CommonDialog);
        configureDialog(dialog);
        return dialog;
    }

    public boolean needTitlePadding() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            return baseActivity.needTitlePadding();
        }
        return false;
    }

    public void showLoading() {
        if (this.multipleStatusView != null) {
            this.multipleStatusView.showLoading(!this. isStatusViewEnabled());
        } else {
            LoadingDialog.showBlocking(getActivity());
        }
    }

    public void bindRecyclerView(RecyclerView list) {
        if (multipleStatusView != null) {
            multipleStatusView.bindRecyclerView(list);
        }
    }

    public void showError(ApiException e) {
        // Here LoadingDialog is dismissed only when there is no status view. An enabled status
        // view shows an error or no-network state and returns without a toast. A disabled one
        // switches to content, then the toast follows.
        if (multipleStatusView != null) {
            if (this.isStatusViewEnabled()) {

                if (NetworkUtils.isConnected(getContext())) {
                    multipleStatusView.showError(e != null ? e.getMsg() : null);
                } else {
                    multipleStatusView.showNoNetwork();
                }
                return;
            } else {
                multipleStatusView.showContent();
            }
        } else {
            LoadingDialog.dismissCurrent();
        }

        if (e != null) ToastUtils.show(e.getMsg());
    }


    public final <T> LifecycleTransformer<T> bindLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Pins the window to the bottom with a slide animation. It stores full display width and
     * wrap-content height, which ContentDialog applies in setContentView.
     */
    protected void configureDialog(ContentDialog contentDialog) {
        Window window = contentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        WindowManager wm = window.getWindowManager();
        Display display = wm.getDefaultDisplay();
        contentDialog.setLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted before super, so bindUntilDestroyView streams end first.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();

        unbinder.unbind();
        // Resetting the flag makes the next created view lazy-load again instead of calling
        // refresh.
        viewInitialized = false;
        clearViewTree(getView());
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);

        // Trace: on the first resume after the view exists, viewInitialized is false. If the
        // fragment is not hidden, lazyLoadData runs and the flag becomes true. Later resumes call
        // refresh(). A hidden fragment whose last user-visible hint was false loads nothing.
        if (isLazyLoadEnabled()) {
            if (viewInitialized) {
                refresh();
            } else {
                if (!this.isHidden() || userVisible) {
                    this.lazyInit();
                }
            }
        }

    }

    public void refresh() {
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds before emitting CREATE_VIEW and before initViews, so the view fields are ready for
        // both.
        unbinder = ButterKnife.bind(this, view);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        // Retry runs onRetry only when the network check passes.
        setRetryListener(v -> {
            if (AppUtils.checkNetwork(getContext())) {
                onRetry();
            }
        });
        initViews();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    protected void initViews() {
    }

    public   <T> LifecycleTransformer<T> bindUntilDestroyView() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    public   <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends the stream at the event paired with the latest one. For example, a
        // subscription made after RESUME ends at PAUSE.
        return bindLifecycle();
    }

    public boolean isStatusViewEnabled() {
        return mContentRootView == null ? true : (mContentRootView.getVisibility() == View.VISIBLE ? false : true);
    }

    public void hideLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        } else {
            LoadingDialog.dismissCurrent();
        }
    }

    public void setRetryListener(View.OnClickListener onClickListener) {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(onClickListener);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void onRetry();

    protected void initListeners() {
    }

    protected abstract void lazyLoadData();

    /**
     * Override to return false to skip lazyLoadData and refresh in onResume.
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Dialog that applies stored layout params when its content view is set.
     */
    public static class ContentDialog extends Dialog {

        ViewGroup.LayoutParams layoutParams;

        public ContentDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        @Override
        public void setContentView(View view) {
            // Without params from configureDialog, content wraps in both directions.
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            super.setContentView(view, layoutParams);
        }
    }
}
