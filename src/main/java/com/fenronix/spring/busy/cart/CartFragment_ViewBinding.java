/*
 * Butter Knife binding for CartFragment. The constructor finds both title views in the source view
 * and assigns them to the fragment, failing if either is missing. unbind clears them again.
 */
package com.fenronix.spring.busy.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class CartFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CartFragment target;


    public CartFragment_ViewBinding(CartFragment target, View source) {
        super(target, source);
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRoot = null;

        super.unbind();
    }
}
