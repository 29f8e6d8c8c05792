/*
 * Switches a FrameLayout between content, loading, empty, error, no-network and a caller-supplied
 * special layout. Each status layout is inflated on first use, and after that a state change only
 * toggles child visibility. The view id of every status layout is recorded in viewIds. showOnly
 * hides every other child, while showView keeps ordinary children such as a bound list visible and
 * hides only the other status layouts. When a RecyclerView is bound, an adapter observer reads
 * viewStatus to turn an empty adapter into the empty or no-network state and a non-empty one back
 * into content. Detaching removes the status layouts and unregisters the observer, so
 * bindRecyclerView must be called again after a reattach for automatic switching to resume.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.spring.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MultipleStatusView extends FrameLayout {
    /**
     * Values stored in viewStatus and returned by getViewStatus. DataObserver switches to empty or
     * no-network only while the status is VIEW_CONTENT.
     */
    private static final int VIEW_CONTENT = 0;
    private static final int VIEW_LOADING = 1;
    private static final int VIEW_EMPTY = 2;
    private static final int VIEW_ERROR = 3;
    private static final int VIEW_NO_NETWORK = 4;
    private static final int VIEW_SPECIAL = 5;

    /**
     * Static, so this single LayoutParams object is handed to addView for every default status
     * layout and for inflated content, in every instance.
     */
    private static final LayoutParams fullSizeParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * View ids of the status layouts added so far; the content view is not included.
     * restoreVisibility and showView use this list to tell status layouts apart from ordinary
     * children, and it is cleared on detach along with those views.
     */
    private final ArrayList<Integer> viewIds = new ArrayList<>();
    private View loadingView;
    private View contentView;
    private View errorView;
    private View emptyView;
    private View noNetworkView;
    private View specialView;

    /**
     * Set by bindRecyclerView. While it is non-null, the empty, error, no-network and special
     * states use showView, which leaves non-status children visible, instead of showOnly.
     */
    private RecyclerView recyclerView;

    /**
     * The adapter the observer is registered on. For a wrapped LRecyclerViewAdapter this is the
     * inner adapter.
     */
    private RecyclerView.Adapter adapter;

    private LayoutInflater inflater;

    private OnClickListener retryClickListener;
    /**
     * Layout resources for each state, read from attributes in the constructor and replaceable
     * through setters. A new value only takes effect before that state's view is first inflated,
     * because later show calls reuse the existing view.
     */
    private int emptyViewResId;
    private int errorViewResId;
    private int loadingViewResId;
    private int noNetworkViewResId;
    private int contentViewResId;
    /**
     * When this is 0, the image defined in the empty layout is left untouched.
     */
    private int emptyImageRes;
    /**
     * Per-state click listeners. Each one takes precedence over retryClickListener for its own
     * layout's reload view, and like the layout ids it is applied only when that layout is
     * inflated.
     */
    private OnClickListener emptyClickListener;
    private OnClickListener errClickListener;
    private OnClickListener noNetClickListener;

    private RecyclerView.AdapterDataObserver observer;
    /**
     * Starts at 0, which is VIEW_CONTENT, so the first observer callback on an empty adapter shows
     * the empty or no-network layout.
     */
    private int viewStatus;
    /**
     * Records whether observer is registered on an adapter, so that rebinding and detaching
     * unregister only an observer that was actually registered.
     */
    private boolean hasObserver;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The status layouts fall back to fixed resources; content has no default, and -1 means
        // none.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyle, 0);
        if (ta != null) {
            emptyViewResId = ta.getResourceId(R.styleable.MultipleStatusView_msv_empty_view, R.layout.empty_view);
            errorViewResId = ta.getResourceId(R.styleable.MultipleStatusView_msv_error_view, R.layout.error_view);
            loadingViewResId = ta.getResourceId(R.styleable.MultipleStatusView_msv_loading_view, R.layout.loading_view);
            noNetworkViewResId = ta.getResourceId(R.styleable.MultipleStatusView_msv_no_network_view, R.layout.no_network_view);
            contentViewResId = ta.getResourceId(R.styleable.MultipleStatusView_msv_content_view, -1);
            ta.recycle();
        }
        // Uses the view's own context; every lazy inflation below goes through this inflater.
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Stores the list and registers a fresh DataObserver on its adapter, then runs the observer
     * once so the current item count chooses the visible state. A list without an adapter is
     * stored, but no observer is registered or removed in that case.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;

        RecyclerView.Adapter previousAdapter = adapter;
        adapter = recyclerView.getAdapter();
        // For an LRecyclerView whose adapter is an LRecyclerViewAdapter, the observer goes on the adapter returned
        // by getInnerAdapter() rather than on the outer one.
        if (this.recyclerView instanceof LRecyclerView && adapter instanceof LRecyclerViewAdapter) {
            adapter = ((LRecyclerViewAdapter) adapter).getInnerAdapter();
        }
        if (adapter != null) {
            // Removes the old observer from the adapter it was registered on, so binding another
            // list does not leave two observers switching states.
            if (hasObserver && observer != null && previousAdapter != null) {
                previousAdapter.unregisterAdapterDataObserver(observer);
            }
            observer = new DataObserver();
            adapter.registerAdapterDataObserver(observer);
            // Calling onChanged directly syncs the state with an adapter that already holds items,
            // without waiting for a notify call.
            observer.onChanged();
            hasObserver = true;
        }
    }

    private void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Null entries are skipped, so every status field can be passed whether or not it was ever
     * inflated. An exception is printed and stops removal of the remaining views.
     */
    private void removeViews(View... views) {
        if (views == null) {
            return;
        }
        try {
            for (View v : views) {
                if (v != null) {
                    removeView(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Inflates without a parent, so the root's own layout attributes are not applied; the params
     * later passed to addView decide the size.
     */
    private View inflate(@LayoutRes int resId) {
        return inflater.inflate(resId, null);
    }

    /**
     * Used for the content state. Every status layout is hidden and every other child is shown;
     * for example, with the empty and loading ids in viewIds, both go GONE while the content and a
     * bound list become VISIBLE.
     */
    private void restoreVisibility() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(viewIds.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    /**
     * Overlay mode: the chosen id is shown, other status layouts are hidden, and non-status
     * children stay visible, so a status layout can sit over the content.
     */
    private void showView(int viewId) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (viewId == child.getId()) {
                child.setVisibility(VISIBLE);
                continue;
            }
            child.setVisibility(viewIds.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    /**
     * Exclusive mode: only children whose id equals viewId stay visible, and the content and any
     * other child are hidden.
     */
    private void showOnly(int viewId) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(child.getId() == viewId ? VISIBLE : GONE);
        }
    }

    /**
     * 隐藏全部子布局
     */
    public final void hideAll() {
        // Does not change viewStatus, so the observer still acts on the last state that was set.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
        }
    }

    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * 显示内容布局, 隐藏其他
     */
    public final void showContent() {
        // Content inflated from contentViewResId is inserted at index 0 so it draws beneath the
        // status layouts. With -1, the existing children act as the content.
        viewStatus = VIEW_CONTENT;
        if (contentView == null && contentViewResId != -1) {
            contentView = inflater.inflate(contentViewResId, null);
            addView(contentView, 0, fullSizeParams);
        }
        restoreVisibility();
    }

    /**
     * 显示空布局, 隐藏其他
     */
    public final void showEmpty() {
        showEmptyView(emptyViewResId, fullSizeParams);
    }

    /**
     * The first call inflates the layout, wires its empty_tv view to emptyClickListener or
     * otherwise retryClickListener, and sets empty_img from emptyImageRes. Later calls ignore
     * layoutResId and params and reuse that view until a detach clears it.
     */
    public final void showEmptyView(@LayoutRes int layoutResId, ViewGroup.LayoutParams params) {
        viewStatus = VIEW_EMPTY;
        if (emptyView == null) {
            emptyView = inflate(layoutResId);
            checkNotNull(emptyView, "Empty view is null!");
            View reloadView = emptyView.findViewById(R.id.empty_tv);
            if (reloadView != null) {
                if (emptyClickListener != null) {
                    reloadView.setOnClickListener(emptyClickListener);
                } else if (retryClickListener != null) {
                    reloadView.setOnClickListener(retryClickListener);
                }
            }
            ImageView imageView = emptyView.findViewById(R.id.empty_img);
            if (imageView != null) {
                if (emptyImageRes != 0) {
                    imageView.setImageResource(emptyImageRes);
                }
            }
            viewIds.add(emptyView.getId());
            addView(emptyView, params);
        }
        // With a bound list, the empty layout overlays it and the list stays visible; without one,
        // the empty layout replaces all other children.
        if (recyclerView != null) {
            showView(emptyView.getId());
        } else {
            showOnly(emptyView.getId());
        }
    }

    /**
     * Works like showEmptyView, but tip is written to error_msg_tv on every call, so the same
     * error layout can show a different message each time.
     */
    public final void showErrorView(@LayoutRes int layoutResId, ViewGroup.LayoutParams params, String tip) {
        viewStatus = VIEW_ERROR;
        if (errorView == null) {
            errorView = inflate(layoutResId);
            checkNotNull(errorView, "Error view is null!");
            View reloadView = errorView.findViewById(R.id.error_tv);
            if (reloadView != null) {
                if (errClickListener != null) {
                    reloadView.setOnClickListener(errClickListener);
                } else if (retryClickListener != null) {
                    reloadView.setOnClickListener(retryClickListener);
                }

            }
            viewIds.add(errorView.getId());
            addView(errorView, params);
        }
        TextView errorTv = errorView.findViewById(R.id.error_msg_tv);
        if (errorTv != null) {
            errorTv.setText(tip);
        }
        if (recyclerView != null) {
            showView(errorView.getId());
        } else {
            showOnly(errorView.getId());
        }
    }

    /**
     * 显示错误布局, 隐藏其他
     */
    public final void showError(String tip) {
        showErrorView(errorViewResId, fullSizeParams, tip);
    }

    /**
     * Status layouts are removed and their fields cleared so the next show call inflates them
     * again. The content view and the contentView field are kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeViews(emptyView, loadingView, errorView, noNetworkView, specialView);
        emptyView = null;
        loadingView = null;
        errorView = null;
        noNetworkView = null;
        specialView = null;
        if (viewIds != null) {
            viewIds.clear();
        }
        // The click listeners stay, so layouts inflated again after a reattach still retry.
        if (hasObserver && adapter != null && observer != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        hasObserver =false;
        adapter = null;
        observer = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Unlike the other states, the caller chooses overlay or exclusive display, regardless of
     * whether a list is bound.
     */
    public final void showLoadingView(@LayoutRes int layoutResId, boolean overlay, ViewGroup.LayoutParams params) {
        viewStatus = VIEW_LOADING;
        if (loadingView == null) {
            loadingView = inflate(layoutResId);
            checkNotNull(loadingView, "Loading view is null!");
            viewIds.add(loadingView.getId());
            addView(loadingView, params);
            GifImageView view = loadingView.findViewById(R.id.loading_msg_tv);
            View bgView = loadingView.findViewById(R.id.loading_bg_view);
            if (bgView != null) {
                // setOnClickListener makes the view clickable even with a null listener, so the
                // background absorbs taps instead of passing them to the content underneath.
                bgView.setOnClickListener(null);
            }
        }
        if (overlay) {
            showView(loadingView.getId());
        } else {
            showOnly(loadingView.getId());
        }
    }

    /**
     * 显示加载布局, 隐藏其他
     */
    public final void showLoading(boolean overlay) {
        showLoadingView(loadingViewResId, overlay, fullSizeParams);
    }

    /**
     * 显示无网络布局, 隐藏其他
     */
    public final void showNoNetwork() {
        showNoNetworkView(noNetworkViewResId, fullSizeParams);
    }

    /**
     * Follows the same lazy pattern using no_network_tv and noNetClickListener; overlay or
     * exclusive display depends on whether a list is bound.
     */
    public final void showNoNetworkView(@LayoutRes int layoutResId, ViewGroup.LayoutParams params) {
        viewStatus = VIEW_NO_NETWORK;
        if (noNetworkView == null) {
            noNetworkView = inflate(layoutResId);
            checkNotNull(noNetworkView, "No network view is null!");
            View reloadView = noNetworkView.findViewById(R.id.no_network_tv);
            if (reloadView != null) {
                if (noNetClickListener != null) {
                    reloadView.setOnClickListener(noNetClickListener);
                } else if (retryClickListener != null) {
                    reloadView.setOnClickListener(retryClickListener);
                }
            }
            viewIds.add(noNetworkView.getId());
            addView(noNetworkView, params);
        }
        if (recyclerView != null) {
            showView(noNetworkView.getId());
        } else {
            showOnly(noNetworkView.getId());
        }
    }

    /**
     * Read only by showContent, and only while no content view has been inflated.
     */
    public void setContentViewResId(int contentViewResId) {
        this.contentViewResId = contentViewResId;
    }

    public void setEmptyClickListener(OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyViewResId(int emptyViewResId) {
        this.emptyViewResId = emptyViewResId;
    }

    public void setErrClickListener(OnClickListener errClickListener) {
        this.errClickListener = errClickListener;
    }

    public void setErrorViewResId(int errorViewResId) {
        this.errorViewResId = errorViewResId;
    }

    public void setLoadingViewResId(int loadingViewResId) {
        this.loadingViewResId = loadingViewResId;
    }

    public void setNoNetWorkClickListener(OnClickListener noNetClickListener) {
        this.noNetClickListener = noNetClickListener;
    }

    public void setNoNetworkViewResId(int noNetworkViewResId) {
        this.noNetworkViewResId = noNetworkViewResId;
    }

    public void setOnRetryClickListener(OnClickListener onClickListener) {
        // Only the first non-null listener is kept. Later calls are ignored.
        if (this.retryClickListener == null) {
            this.retryClickListener = onClickListener;

        }
    }

    /**
     * A free-form status layout. The listener is attached to error_tv only when the layout is
     * first inflated, so a listener passed on a later call has no effect. The tip is refreshed on
     * every call, and the layout always uses full-size params.
     */
    public final void showSpecial(@LayoutRes int layoutResId, String tip, @Nullable OnClickListener onClickListener) {
        viewStatus = VIEW_SPECIAL;
        if (specialView == null) {
            specialView = inflate(layoutResId);
            checkNotNull(specialView, "Special view is null!");
            View reloadView = specialView.findViewById(R.id.error_tv);
            if (onClickListener != null && reloadView != null) {
                reloadView.setOnClickListener(onClickListener);
            }
            viewIds.add(specialView.getId());
            addView(specialView, fullSizeParams);
        }
        TextView errorTv = specialView.findViewById(R.id.error_msg_tv);
        if (errorTv != null) {
            errorTv.setText(tip);
        }
        if (recyclerView != null) {
            showView(specialView.getId());
        } else {
            showOnly(specialView.getId());
        }
    }

    /**
     * Only onChanged is overridden, so range notifications such as inserts or removals do not
     * switch states. It acts only while both the adapter and the list are set.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            if (adapter != null && recyclerView != null) {
                // An empty adapter changes the state only while content is showing, so a loading
                // or error state already on screen is kept. For example, a count of 0 while
                // connected moves content to empty, and while offline it moves to no-network.
                if (adapter.getItemCount() == 0) {
                    if (viewStatus == VIEW_CONTENT) {
                        if (NetworkUtils.isConnected(getContext())) {
                            showEmpty();
                        } else {
                            showNoNetwork();
                        }

                    }
                    // Making the list visible undoes an earlier exclusive showLoading(false) or
                    // hideAll that hid it.
                    if (recyclerView.getVisibility() != VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (recyclerView.getVisibility() != VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A non-empty adapter returns any other state, including loading, error and
                    // special, to content.
                    if (viewStatus != VIEW_CONTENT) {
                        showContent();
                    }
                }
            }
        }
    }
}
