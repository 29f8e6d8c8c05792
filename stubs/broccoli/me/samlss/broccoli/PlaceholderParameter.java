// Stand-in for Broccoli 1.0's PlaceholderParameter (me.samlss:broccoli, library not served).
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Which view gets a placeholder, and what it is drawn with. */
public class PlaceholderParameter {
    private final View view;
    private final Drawable drawable;

    private PlaceholderParameter(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public View getView() {
        return view;
    }

    /** The drawable given to the builder, else one of its colour. */
    public Drawable getDrawable() {
        return drawable;
    }

    public static class Builder {
        private View view;
        private int color;
        private Drawable drawable;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(view, drawable != null ? drawable : new ColorDrawable(color));
        }
    }
}
