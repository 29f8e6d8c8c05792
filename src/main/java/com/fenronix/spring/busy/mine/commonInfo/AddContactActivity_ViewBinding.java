/*
 * Connects AddContactActivity's del, name and phone fields to views in the layout, and throws if
 * an id is missing or has the wrong type. Clicks on del, pick_contact and tv_save all go to
 * onViewClicked through debouncing listeners, which drop rapid repeat clicks. Each clicked view is
 * kept in a field so unbind can detach its listener. unbind clears the fields and listeners, then
 * calls the base unbind.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class AddContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddContactActivity target;

  /**
   * These three fields keep the clickable views only so unbind can remove their listeners; they
   * are not read anywhere else.
   */
  private View view2131361892;

  private View view2131361896;

  private View view2131361895;

  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string appears in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    view2131361892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pick_contact, "method 'onViewClicked'");
    view2131361896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131361895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.del = null;
    target.name = null;
    target.phone = null;

    view2131361892.setOnClickListener(null);
    view2131361892 = null;
    view2131361896.setOnClickListener(null);
    view2131361896 = null;
    view2131361895.setOnClickListener(null);
    view2131361895 = null;

    super.unbind();
  }
}
