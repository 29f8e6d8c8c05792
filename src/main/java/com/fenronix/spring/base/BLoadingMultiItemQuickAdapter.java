package com.fenronix.spring.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.f.c_2;
import com.fenronix.library.widget.ItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.d_2;

/**
 * Renders items of type 2020 (see LoadingBean) as placeholders built over the loading layout.
 * Every other item goes to isCustomItem, then convertItem.
 */
public abstract class BLoadingMultiItemQuickAdapter<T extends c_2> extends com.chad.library.a.a.a<c_2, com.chad.library.a.a.c_2> {
    private Map<View, me.samlss.broccoli.a> broccoliMap;
    protected ItemClickListener<T> itemClickListener;

    public BLoadingMultiItemQuickAdapter(List<c_2> data) {
        super(data);
        this.broccoliMap = new HashMap<>();
        int layoutId = getLoadingLayoutId();
        int type = getLoadingItemType();
        // For type 2020 the loading layout is passed unless getLoadingItemType returns something
        // other than -1, in which case that value is passed instead. Type 0 always gets the
        // loading layout.
        this.d1(2020, type == -1 ? layoutId : type);
        this.d1(0, layoutId);
    }

    @Override
    public void c1(List<c_2> data, boolean isLoadMore) {
        super.c1(data, isLoadMore);
    }

    @Override
    public void R0() {
        // Every placeholder made by showPlaceholder is in this map. Clearing it afterwards means
        // the next showPlaceholder on the same view builds a new one.
        for (View view : broccoliMap.keySet()) {
            me.samlss.broccoli.a broccoli = broccoliMap.get(view);
            if (broccoli != null) {
                broccoli.c();
            }
        }
        broccoliMap.clear();
    }

    @Override
    protected void a0(com.chad.library.a.a.c_2 helper, c_2 item) {
        if (item.getItemType() == 2020) {
            showPlaceholder(helper);
        } else if (!isCustomItem(helper, item)) {
            // The cast is unchecked, so an item of another c_2 type is not rejected here.
            convertItem(helper, (T) item);
        }
    }

    public boolean isCustomItem(com.chad.library.a.a.c_2 helper, c_2 item) {
        return false;
    }

    protected abstract void convertItem(com.chad.library.a.a.c_2 helper, T item);

    protected void showPlaceholder(final com.chad.library.a.a.c_2 helper) {
        // Keyed by the view helper.a, so a recycled view keeps its placeholder instead of getting
        // another on each bind.
        me.samlss.broccoli.a broccoli = broccoliMap.get(helper.a);
        if (broccoli == null) {
            broccoli = new me.samlss.broccoli.a();
            broccoliMap.put(helper.a, broccoli);
            broccoli.b();

            applyBroccoli(helper.a, broccoli);
            broccoli.d();
        }
    }

    /**
     * Depth-first walk that adds a parameter for leaf views only. A ViewGroup gets none itself,
     * and an empty one adds nothing.
     */
    private void applyBroccoli(View view, me.samlss.broccoli.a broccoli) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyBroccoli(viewGroup.getChildAt(i), broccoli);
            }
        } else {
            broccoli.a(createBroccoliParameter(view));
        }
    }

    private d_2 createBroccoliParameter(View target) {
        GradientDrawable radiusDrawable = new GradientDrawable();
        radiusDrawable.setColor(Color.parseColor("#eeeeee"));
        d_2.b builder = new d_2.b();
        builder.d(target);
        builder.b(2131099743);
        builder.c(radiusDrawable);
        return builder.a();
    }

    public void setLoadingView(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected int getLoadingItemType() {
        return -1;
    }

    protected abstract int getLoadingLayoutId();

    public static class LoadingBean implements c_2 {

        @Override
        public int getItemType() {
            return 2020;
        }
    }
}
