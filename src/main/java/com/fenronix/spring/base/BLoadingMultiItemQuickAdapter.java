/*
 * Binds a RecyclerView list where loading rows appear as grey skeleton placeholders and real rows
 * go to the subclass. Rows of type 2020, which LoadingBean reports, reach showPlaceholder. It
 * walks the row view's tree and adds a Broccoli placeholder over each leaf view. Other rows go to
 * convertItem unless isCustomItem claims them. Placeholders are cached per row view in broccoliMap
 * until release clears them. The constructor calls getLoadingLayoutId and getLoadingItemType, so
 * overrides run before subclass field initializers.
 */
package com.fenronix.spring.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

public abstract class BLoadingMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps each row view to its placeholder set, so a rebound view reuses its set.
     */
    private Map<View, Broccoli> broccoliMap;
    protected ItemClickListener<T> itemClickListener;

    public BLoadingMultiItemQuickAdapter(List<MultiItemEntity> data) {
        super(data);
        this.broccoliMap = new HashMap<>();
        int layoutId = getLoadingLayoutId();
        int type = getLoadingItemType();
        // The placeholder type uses getLoadingItemType() as its layout unless it returns -1. With
        // the default -1, types 2020 and 0 both map to getLoadingLayoutId().
        this.addItemType(2020, type == -1 ? layoutId : type);
        this.addItemType(0, layoutId);
    }

    @Override
    public void setNewData(List<MultiItemEntity> data, boolean isLoadMore) {
        super.setNewData(data, isLoadMore);
    }

    @Override
    public void release() {
        // Clears the placeholders on every cached view, then empties the map, so later binds build
        // new sets.
        for (View view : broccoliMap.keySet()) {
            Broccoli broccoli = broccoliMap.get(view);
            if (broccoli != null) {
                broccoli.clearAllPlaceholders();
            }
        }
        broccoliMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // 2020 matches LoadingBean.getItemType(), so LoadingBean rows in the data render as
        // skeletons.
        if (item.getItemType() == 2020) {
            showPlaceholder(helper);
        } else if (!isCustomItem(helper, item)) {
            // The cast is unchecked, so an item of another MultiItemEntity type is not rejected here.
            convertItem(helper, (T) item);
        }
    }

    /**
     * Hook for subclasses. Returning true means the subclass has bound the row itself, and
     * convertItem is skipped.
     */
    public boolean isCustomItem(BaseViewHolder helper, MultiItemEntity item) {
        return false;
    }

    protected abstract void convertItem(BaseViewHolder helper, T item);

    protected void showPlaceholder(final BaseViewHolder helper) {
        // Keyed by the view helper.itemView, so a recycled view keeps its placeholder instead of getting
        // another on each bind.
        Broccoli broccoli = broccoliMap.get(helper.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            broccoliMap.put(helper.itemView, broccoli);
            broccoli.removeAllPlaceholders();

            applyBroccoli(helper.itemView, broccoli);
            broccoli.show();
        }
    }

    /**
     * Recurses through containers and adds placeholders only to leaf views. An empty ViewGroup
     * gets none.
     */
    private void applyBroccoli(View view, Broccoli broccoli) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyBroccoli(viewGroup.getChildAt(i), broccoli);
            }
        } else {
            broccoli.addPlaceholder(createBroccoliParameter(view));
        }
    }

    /**
     * Each placeholder gets its own GradientDrawable filled with a light grey, plus the line_color
     * resource as its color.
     */
    private PlaceholderParameter createBroccoliParameter(View target) {
        GradientDrawable radiusDrawable = new GradientDrawable();
        radiusDrawable.setColor(Color.parseColor("#eeeeee"));
        PlaceholderParameter.Builder builder = new PlaceholderParameter.Builder();
        builder.setView(target);
        builder.setColor(R.color.line_color);
        builder.setDrawable(radiusDrawable);
        return builder.build();
    }

    public void setItemClickCallback(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The -1 default tells the constructor to reuse the loading layout for the placeholder type.
     */
    protected int getLoadingItemType() {
        return -1;
    }

    protected abstract int getLoadingLayoutId();

    public static class LoadingBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 2020;
        }
    }
}
