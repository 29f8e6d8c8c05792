/*
 * Shows a list of invite rules, each row a title above a nested list of that rule's content lines.
 * The outer adapter binds the title and hands the rule's string list to a private inner adapter
 * that renders one text line per entry.
 */
package com.fenronix.spring.busy.mine.invite;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SharePage;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class InviteRuleAdapter extends BaseRecyclerAdapter<SharePage.Rule> {

    public InviteRuleAdapter(List<SharePage.Rule> datas) {
        super(R.layout.item_rule_invite, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharePage.Rule item) {
        helper.setText(R.id.tv_rule_title, item.getTitle());
        // Every bind installs a fresh layout manager and adapter, so a recycled row shows only the
        // current rule's lines.
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(new RuleContentAdapter(item.getContent()));
    }

    private static class RuleContentAdapter extends BaseRecyclerAdapter<String> {

        public RuleContentAdapter(List<String> datas) {
            super(R.layout.item_rule_invite_content, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }
}
