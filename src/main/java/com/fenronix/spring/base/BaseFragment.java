/*
 * Base fragment for presenter-driven screens. onCreateView inflates getLayoutId and binds views
 * with ButterKnife. onViewCreated then runs initView, creates and attaches the presenter, wires
 * retry and calls initData, in that order. Every lifecycle callback pushes its FragmentEvent into
 * one BehaviorSubject, and that subject backs the RxLifecycle transformers given to presenters.
 * Loading and error states go to a MultipleStatusView when one is bound, otherwise to the blocking
 * LoadingDialog and a toast. The presenter is detached in onDestroyView, and the view tree is
 * stripped in onDestroy.
 */
package com.fenronix.spring.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set in onCreateView and released at the end of onDestroyView; unbinding nulls
     * multipleStatusView through the generated binding.
     */
    Unbinder unbinder;
    public final String className = this.getClass().getName();
    /**
     * Created in onViewCreated only after initView returns, so it is still null inside initView;
     * it is detached and nulled again in onDestroyView.
     */
    protected P presenter;

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a transformer made
     * mid-lifecycle still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected View rootView;

    /**
     * Filled by BaseFragment_ViewBinding and set back to null by unbind, so code running after
     * onDestroyView finds it null.
     */
    @BindView(R.id.multiple_status_view)
    protected MultipleStatusView multipleStatusView;

    /**
     * 回收view树，将Drawable的callback清空
     */
    private void recycleViewTree(View view) {
        // Depth-first walk: each view's background drops its Drawable callback, then its children
        // are visited before being removed.
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView subclasses are skipped because AdapterView rejects removeAllViews with
        // UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViewTree(group.getChildAt(i));
            }
            // Runs only after every child has been visited, so the loop index stays valid during
            // the recursion.
            group.removeAllViews();
        }
    }

    /**
     * Defers to the host when it is a BaseActivity; any other host, or none yet (getActivity()
     * null fails instanceof), yields false.
     */
    @Override
    public boolean needTitlePadding()
    {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity<?>) activity).needTitlePadding();
        }
        return false;
    }

    protected abstract P createPresenter();

    /**
     * With a status view, the flag passed is the inverse of isStatusViewEnabled, so the default of
     * true passes false; without a status view the blocking dialog is shown instead.
     */
    @Override
    public void showLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showLoading(!isStatusViewEnabled());
        } else {
            LoadingDialog.showBlocking(getActivity());
        }

    }

    public void setEmptyImage(@DrawableRes int res) {
        if (multipleStatusView != null) {
            multipleStatusView.setEmptyImageRes(res);
        }
    }

    /**
     * Hook for subclasses, run by the retry button only after AppUtils.checkNetwork passes.
     */
    public void onRetry() {

    }

    protected void setRetryListener() {
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(v -> {
                if (AppUtils.checkNetwork(getContext())) {
                    onRetry();
                }
            });
        }
    }

    /**
     * With the status view enabled, the error page (or the no-network page when offline) replaces
     * content and no toast is shown; a null error gives the error page a null message. With it
     * disabled, content is restored; with no status view, the dialog is dismissed. In both of
     * those cases a non-null error's message is toasted.
     */
    @Override
    public void showError(ApiException error) {
        if (multipleStatusView != null) {
            if (isStatusViewEnabled()) {
                if (NetworkUtils.isConnected(getContext())) {
                    String msg = error != null ? error.getMsg() : null;
                    multipleStatusView.showError(msg);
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
        if (error != null) {
            ToastUtils.show(error.getMsg());
        }
    }

    /**
     * 是否使用状态View展示加载和错误状态
     */
    public boolean isStatusViewEnabled() {
        // Subclasses return false to keep content on screen and report errors by toast only.
        return true;
    }

    /**
     * Streams composed with this complete at DESTROY_VIEW, which is emitted just before the
     * presenter is detached.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * The closing event is chosen from the last event seen; for example, a subscription made after
     * RESUME ends at PAUSE, and one made after CREATE_VIEW ends at DESTROY_VIEW.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return createLifecycleTransformer();
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        if (multipleStatusView != null) {
            multipleStatusView.bindRecyclerView(recyclerView);
        }
    }
    /**
     * 绑定到生命周期
     */
    public final <T> LifecycleTransformer<T> createLifecycleTransformer() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void hideLoading() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Opening events are emitted after super and closing events before it, so bound streams
        // stop before the fragment tears down.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // the container.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs after onDestroyView has already unbound the views; the remaining tree is walked before
     * DESTROY reaches subscribers.
     */
    public void onDestroy() {
        recycleViewTree(rootView);
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    public void onDestroyView() {
        // Emitted first, so bindUntilDestroyView streams stop before the presenter loses its view;
        // unbinding comes last.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW precedes initView so transformers made there already have a state; initData
        // runs last, with the presenter attached and the retry listener set.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        setRetryListener();
        initData();
    }

    protected void initView() {
    }

    protected abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 在指定的Fragment生命周期事件发生时解除绑定
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
