/*
 * Connects the five view fields of DIYDetailActivity to the inflated layout after the base binding
 * runs. Each lookup uses findRequiredViewAsType, which fails with the quoted field name when the
 * id is missing or the view has another type. unbind clears the same fields and then the base
 * bindings; a second call throws.
 */
package com.fenronix.spring.busy.home.diy.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class DIYDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DIYDetailActivity target17;

    public DIYDetailActivity_ViewBinding(final DIYDetailActivity diyDetailActivity, View view) {
        super(diyDetailActivity, view);
        // Kept so unbind can clear the same activity's fields; null marks the bindings as already
        // cleared.
        this.target17 = diyDetailActivity;
        diyDetailActivity.callCenter = Utils.findRequiredViewAsType(view, R.id.call_center, "field 'callCenter'", ImageView.class);
        diyDetailActivity.myDiyDetailStatus = Utils.findRequiredViewAsType(view, R.id.my_diy_detail_status, "field 'myDiyDetailStatus'", TextView.class);
        diyDetailActivity.myDiyDetailTips = Utils.findRequiredViewAsType(view, R.id.my_diy_detail_tips, "field 'myDiyDetailTips'", TextView.class);
        diyDetailActivity.rlvContent = Utils.findRequiredViewAsType(view, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
        diyDetailActivity.myDiyDetailHandle = Utils.findRequiredViewAsType(view, R.id.my_diy_detail_handle, "field 'myDiyDetailHandle'", TextView.class);
    }

    @Override
    public void unbind() {
        DIYDetailActivity diyDetailActivity = this.target17;
        if (diyDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the check above.
        this.target17 = null;
        diyDetailActivity.callCenter = null;
        diyDetailActivity.myDiyDetailStatus = null;
        diyDetailActivity.myDiyDetailTips = null;
        diyDetailActivity.rlvContent = null;
        diyDetailActivity.myDiyDetailHandle = null;
        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
