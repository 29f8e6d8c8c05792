/*
 * Connects the form activity to its layout: it finds nine views and assigns them to the activity's
 * fields, then sends clicks from six views to onViewClicked through debouncing listeners. Each
 * clickable view is also kept in its own field so that unbind can remove its listener later.
 * Unbind clears the activity's fields and listeners and can run only once.
 */
package com.fenronix.spring.busy.home.diy.handle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class DiyHandleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiyHandleActivity target;

  private View view916;

  private View view909;

  private View view913;

  private View view917;

  private View view801;

  private View view802;

  public DiyHandleActivity_ViewBinding(final DiyHandleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain every one of these views.
    target.diyInputPhone = Utils.findRequiredViewAsType(source, R.id.diy_input_phone, "field 'diyInputPhone'", EditText.class);
    target.diyTravelPersons = Utils.findRequiredViewAsType(source, R.id.diy_travel_persons, "field 'diyTravelPersons'", EditText.class);
    target.diyTravelAddress = Utils.findRequiredViewAsType(source, R.id.diy_travel_address, "field 'diyTravelAddress'", TextView.class);
    target.diyTravelData = Utils.findRequiredViewAsType(source, R.id.diy_travel_data, "field 'diyTravelData'", TextView.class);
    target.diyTravelSpend = Utils.findRequiredViewAsType(source, R.id.diy_travel_spend, "field 'diyTravelSpend'", EditText.class);
    target.diyServiceRlv = Utils.findRequiredViewAsType(source, R.id.diy_service_rlv, "field 'diyServiceRlv'", RecyclerView.class);
    target.diyServiceRoot = Utils.findRequiredView(source, R.id.diy_service_root, "field 'diyServiceRoot'");
    target.diyTravelPersonRlv = Utils.findRequiredViewAsType(source, R.id.diy_travel_person_rlv, "field 'diyTravelPersonRlv'", RecyclerView.class);
    target.diyTravelPersonRootView = Utils.findRequiredView(source, R.id.diy_travel_person_root_view, "field 'diyTravelPersonRootView'");
    // The message names the method this click is bound to, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.diy_city_picker, "method 'onViewClicked'");
    view916 = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has already
    // handled, so a quick double tap on commit does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can choose its action from the view id.
        target.onViewClicked(p0);
      }
    });
      

    // This view and diy_spend_click_view below are sent to the same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.diy_persons_click_view, "method 'onViewClicked'");
    view909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.diy_date_picker, "method 'onViewClicked'");
    view913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      

    view = Utils.findRequiredView(source, R.id.diy_spend_click_view, "method 'onViewClicked'");
    view917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      

    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      

    // The commit button; its click leads through onViewClicked to DiyHandleActivity.commit.
    view = Utils.findRequiredView(source, R.id.diy_commit, "method 'onViewClicked'");
    view802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiyHandleActivity target = this.target;
    // Setting target to null first makes a second unbind throw at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diyInputPhone = null;
    target.diyTravelPersons = null;
    target.diyTravelAddress = null;
    target.diyTravelData = null;
    target.diyTravelSpend = null;
    target.diyServiceRlv = null;
    target.diyServiceRoot = null;
    target.diyTravelPersonRlv = null;
    target.diyTravelPersonRootView = null;

    // Each listener is removed before its field is set to null, so the views no longer point back
    // at the activity.
    view916.setOnClickListener(null);
    view916 = null;
    view909.setOnClickListener(null);
    view909 = null;
    view913.setOnClickListener(null);
    view913 = null;
    view917.setOnClickListener(null);
    view917 = null;
    view801.setOnClickListener(null);
    view801 = null;
    view802.setOnClickListener(null);
    view802 = null;

    // Called last, so the base binding is cleared after this class's own fields.
    super.unbind();
  }
}
