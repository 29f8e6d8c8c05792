/*
 * Presenter base that holds its view only through a WeakReference, so each forwarding method is a
 * no-op once the view is detached or collected. attachView and detachView bracket that link, and
 * detachView also empties the string-keyed extras map. The lifecycle transformers are taken from
 * the attached view.
 */
package com.fenronix.spring.base;

import com.fenronix.library.http.ApiException;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BasePresenter<V extends BaseView> implements LifecycleProvider {

    /**
     * Raw WeakReference; getView casts its referent to V without a check.
     */
    private WeakReference viewRef;
    public final String simpleName = this.getClass().getSimpleName();
    private HashMap<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object val) {
        extras.put(key, val);
    }

    public void showLoading() {
        BaseView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    public void showError(final ApiException error) {
        BaseView view = getView();
        if (view != null) {
            view.showError(error);
        }
    }

    public void attachView(V view) {
        viewRef = new WeakReference(view);
    }

    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        // Unlike the state forwarders, this one and bindToLifecycle dereference getView()
        // directly, so they need an attached, live view.
        return getView().bindUntilDestroyView();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return getView().bindToLifecycle();
    }

    public void clearExtras() {
        extras.clear();
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (extras != null) {
            extras.clear();
        }
    }

    /**
     * 是否使用状态View展示加载和错误状态
     */
    public boolean isStatusViewEnabled() {
        BaseView view = getView();
        if (view != null) {
            return view.isStatusViewEnabled();
        }
        // With no view attached, true is returned, which matches the BaseFragment default.
        return true;
    }

    public void hideLoading() {
        BaseView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    public V getView() {
        if (viewRef != null) {
            return (V) viewRef.get();
        }
        return null;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }
}
