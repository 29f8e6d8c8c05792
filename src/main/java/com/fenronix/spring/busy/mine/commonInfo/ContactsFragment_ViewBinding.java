/*
 * Binds tv_add_person to addPersonView on top of the base fragment bindings, and throws if the id
 * is missing. unbind clears it, then calls the base unbind; a second call throws.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.view.View;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment_ViewBinding;

public class ContactsFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.addPersonView = Utils.findRequiredView(source, R.id.tv_add_person, "field 'addPersonView'");
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.addPersonView = null;

    super.unbind();
  }
}
