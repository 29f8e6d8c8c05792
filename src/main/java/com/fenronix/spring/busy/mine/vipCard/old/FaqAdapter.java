package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class FaqAdapter extends BaseRecyclerAdapter<FaqItem> {
    /**
     * Starts at 1 and increases by one on every convert call. The current value is shown as the
     * item's number.
     */
    private int index = 1;

    public FaqAdapter(List<FaqItem> data) {
        super(R.layout.item_vip_card_faq, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FaqItem item) {
        final TextView answer = helper.getView(R.id.item_vip_card_faq_answer);
        helper.setText(R.id.item_vip_card_faq_index, "" + index++);
        helper.setText(R.id.item_vip_card_faq_question, item.getQuestion());
        helper.setText(R.id.item_vip_card_faq_answer, item.getAnswer());
        // The tap toggles the answer between VISIBLE and GONE. The captured answer view ties the
        // click to this holder.
        helper.itemView.setOnClickListener(v -> {
            if (answer.getVisibility() == View.VISIBLE) {
                answer.setVisibility(View.GONE);
            } else {
                answer.setVisibility(View.VISIBLE);
            }
        });
    }

}
