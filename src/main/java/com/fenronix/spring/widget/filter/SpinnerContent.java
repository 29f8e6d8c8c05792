/*
 * Base class for popup content, with the Context held through a weak reference. getView inflates
 * getLayoutId on its first call, passes the result to bindView, and returns the cached view
 * afterwards.
 */
package com.fenronix.spring.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 弹窗内的自定义布局,需要继承此基类
 */
public abstract class SpinnerContent {

    protected WeakReference<Context> context;
    private View view;

    public SpinnerContent(Context context) {
        this.context = new WeakReference<>(context);
    }

    public View getView() {
        if(view == null){
            view = LayoutInflater.from(context.get()).inflate(getLayoutId(), null);
            bindView(view);
        }
        return view;
    }

    public void releaseContext(){
        context.clear();
    }

    public abstract int getLayoutId();

    protected abstract void bindView(View view);

    /**
     * Empty by default; subclasses override it to receive the listener.
     */
    public void setOnDismissListener(DismissListener listener){

    }
}
