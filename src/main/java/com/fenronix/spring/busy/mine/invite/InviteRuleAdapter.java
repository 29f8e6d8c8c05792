package com.fenronix.spring.busy.mine.invite;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c_2;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SharePage;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Each rule row holds a title and a nested vertical list of that rule's content lines.
 */
public class InviteRuleAdapter extends BaseRecyclerAdapter<SharePage.Rule> {

    public InviteRuleAdapter(List<SharePage.Rule> datas) {
        super(R.layout.item_rule_invite, datas);
    }

    @Override
    protected void convert(c_2 helper, SharePage.Rule item) {
        helper.Z(R.id.tv_rule_title, item.getTitle());
        RecyclerView rvContent = (RecyclerView) helper.O(R.id.rv_content);
        // A new layout manager and inner adapter are set on every bind, so a recycled row never
        // shows the previous rule's lines.
        rvContent.setLayoutManager(new LinearLayoutManager(y));
        rvContent.setAdapter(new RuleContentAdapter(item.getContent()));
    }

    /**
     * One plain text row per string in a rule's content list.
     */
    private static class RuleContentAdapter extends BaseRecyclerAdapter<String> {

        public RuleContentAdapter(List<String> datas) {
            super(R.layout.item_rule_invite_content, datas);
        }

        @Override
        protected void convert(c_2 helper, String item) {
            helper.Z(R.id.tv_content, item);
        }
    }
}
