package com.fenronix.library.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenronix.library.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph carousel adapter can be inherited or customized by itself.
 */

public abstract class BannerAdapter<T> extends PagerAdapter {
    /**
     * A private copy of the list; later edits to the caller's list are not seen until setData.
     */
    private ArrayList<T> data = new ArrayList<>();
    private boolean loop;

    public BannerAdapter(List<T> data) {
        this(data, false);
    }

    /**
     * @param data a data list
     * @param loop carousel or not
     */
    public BannerAdapter(List<T> data, boolean loop) {
        if (data != null) {
            this.data.addAll(data);
        }
        this.loop = loop;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A single item never loops. Looping multiplies the count by 10 so swiping can continue,
        // e.g. 4 items give 40 pages. An empty list gives 0.
        return data.size() == 1 ? 1 : loop ? data.size() * 10 : data.size();
    }

    public int getRealCount() {
        return data.size();
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * create a view when instantiating an item; returning null shows an image loaded from {@link #getImageUrl}
     */
    public View createView(T data, Context context, int position) {
        return null;
    }

    /**
     * replace the data for banner
     *
     * @param data a data list
     * @param loop carousel or not
     */
    public void setData(List<T> data, boolean loop) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        this.loop = loop;
        notifyDataSetChanged();
    }

    public abstract String getImageUrl(T t);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page position is folded back into the real list, e.g. page 27 with 4 items shows
        // item 3.
        final T t = data.get(position % data.size());
        View view = createView(t, container.getContext(), position);
        if (view == null) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(container.getContext(), imageView, getImageUrl(t));
            view = imageView;
        }
        // The view itself is returned as the key object, which isViewFromObject and destroyItem
        // rely on.
        container.addView(view);
        return view;
    }
}
