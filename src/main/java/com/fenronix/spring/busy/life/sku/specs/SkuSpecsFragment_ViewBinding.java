/*
 * Butter Knife binding that looks up each annotated view of SkuSpecsFragment in the inflated
 * layout and assigns it to the matching field, then nulls those fields on unbind. The base binding
 * runs first in the constructor and last in unbind.
 */
package com.fenronix.spring.busy.life.sku.specs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;
import com.fenronix.spring.widget.CartSizeEditView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SkuSpecsFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SkuSpecsFragment target;

  public SkuSpecsFragment_ViewBinding(SkuSpecsFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.skuImage = Utils.findRequiredViewAsType(source, R.id.sku_image, "field 'skuImage'", RoundedImageView.class);
    target.skuPrice = Utils.findRequiredViewAsType(source, R.id.sku_price, "field 'skuPrice'", TextView.class);
    target.skuDesc = Utils.findRequiredViewAsType(source, R.id.sku_des, "field 'skuDesc'", TextView.class);
    target.skuClose = Utils.findRequiredViewAsType(source, R.id.sku_close, "field 'skuClose'", ImageView.class);
    target.skuRlv = Utils.findRequiredViewAsType(source, R.id.sku_rlv, "field 'skuRlv'", RecyclerView.class);
    target.skuHandleView = Utils.findRequiredViewAsType(source, R.id.sku_handle, "field 'skuHandleView'", TextView.class);
    target.cartSizeEditView = Utils.findRequiredViewAsType(source, R.id.car_size_editor, "field 'cartSizeEditView'", CartSizeEditView.class);
    // The editor root is bound as a plain View, so no cast is checked.
    target.cartSizeEditRootView = Utils.findRequiredView(source, R.id.car_size_editor_root, "field 'cartSizeEditRootView'");
  }

  @Override
  public void unbind() {
    SkuSpecsFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuImage = null;
    target.skuPrice = null;
    target.skuDesc = null;
    target.skuClose = null;
    target.skuRlv = null;
    target.skuHandleView = null;
    target.cartSizeEditView = null;
    target.cartSizeEditRootView = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
