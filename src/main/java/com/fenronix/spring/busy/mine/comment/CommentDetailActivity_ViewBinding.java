/*
 * Connects CommentDetailActivity's view fields to views in its inflated layout, looking each one
 * up by id and type, and clears those fields again in unbind. The base class handles any bindings
 * it declares.
 */
package com.fenronix.spring.busy.mine.comment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if no view with that id is found or if the view is not of the stated
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.itemHotelPic = Utils.findRequiredViewAsType(source, R.id.item_hotel_pic, "field 'itemHotelPic'", RoundedImageView.class);
    target.itemHotelName = Utils.findRequiredViewAsType(source, R.id.item_hotel_name, "field 'itemHotelName'", TextView.class);
    target.itemHotelScore = Utils.findRequiredViewAsType(source, R.id.item_hotel_score, "field 'itemHotelScore'", TextView.class);
    target.itemHotelPraise = Utils.findRequiredViewAsType(source, R.id.item_hotel_praise, "field 'itemHotelPraise'", TextView.class);
    target.itemHotelPrice = Utils.findRequiredViewAsType(source, R.id.item_hotel_price, "field 'itemHotelPrice'", TextView.class);
    target.hotelRoot = Utils.findRequiredViewAsType(source, R.id.hotel_root, "field 'hotelRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.recyclerview = null;
    target.itemHotelPic = null;
    target.itemHotelName = null;
    target.itemHotelScore = null;
    target.itemHotelPraise = null;
    target.itemHotelPrice = null;
    target.hotelRoot = null;

    // The base class's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
