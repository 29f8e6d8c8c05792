package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

/**
 * Binds the title and description views of VipRightsDetailFragment. Each field set here is nulled
 * again in unbind().
 */
public class VipRightsDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VipRightsDetailFragment target;

    public VipRightsDetailFragment_ViewBinding(VipRightsDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        target.vipRightsTitle = Utils.findRequiredViewAsType(source, R.id.vip_rights_title, "field 'vipRightsTitle'", TextView.class);
        target.vipRightsDetailDesc = Utils.findRequiredViewAsType(source, R.id.vip_rights_detail_desc, "field 'vipRightsDetailDesc'", TextView.class);
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException. super.unbind() runs last.
     */
    @Override
    public void unbind() {
        VipRightsDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vipRightsTitle = null;
        target.vipRightsDetailDesc = null;

        super.unbind();
    }
}
