/*
 * Forwards each view click to an ItemClickListener with the value last given to setValue, or null
 * before any call; a null listener makes clicks do nothing.
 */
package com.fenronix.spring.widget;

import android.view.View;

import com.fenronix.library.widget.ItemClickListener;

public class BindableClickListener<T> implements View.OnClickListener{
    private ItemClickListener<T> listener;
    private T value;
    public BindableClickListener(ItemClickListener<T> listener){
        this.listener = listener;
    }

    public void setValue(T value){
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onItemClick(value);
        }
    }
}
