/*
 * Lazily loaded page for one rights entry. VipRightsActivity stores a RightsBean under the "data"
 * argument, and lazyLoad reads it back into the title and into the description, which first goes
 * through NumberUtils.formatText.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.widget.TextView;

import butterknife.BindView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RightsBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;

public class VipRightsDetailFragment extends BaseXLazyLoadFragment {


    @BindView(R.id.vip_rights_title)
    TextView vipRightsTitle;
    @BindView(R.id.vip_rights_detail_desc)
    TextView vipRightsDetailDesc;



    @Override
    protected void lazyLoad() {

        // With no arguments or no stored bean, rights is null and both text views keep their
        // layout text.
        RightsBean rights = getArguments() != null ? (RightsBean) getArguments().getSerializable("data") : null;

        if (rights != null) {
            vipRightsTitle.setText(rights.getTitle());
            vipRightsDetailDesc.setText(NumberUtils.formatText(rights.getContent()));
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_vip_rights_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void refresh() {

    }
}
