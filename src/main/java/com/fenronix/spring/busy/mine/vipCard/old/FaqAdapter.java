/*
 * Binds FAQ entries into numbered rows that show a question and its answer, and a tap on a row
 * folds or unfolds the answer. Folded items are kept in an identity-keyed set, so a recycled view
 * gets back the right state each time convert rebinds it. The shown number is the row's layout
 * position minus the header rows, plus index.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class FaqAdapter extends BaseRecyclerAdapter<FaqItem> {
    /**
     * Number shown for the first item; each item shows this plus its position in the data.
     */
    private int index = 1;

    /** Items whose answer the user has folded away. */
    private final Set<FaqItem> collapsed = Collections.newSetFromMap(new IdentityHashMap<FaqItem, Boolean>());

    public FaqAdapter(List<FaqItem> data) {
        super(R.layout.item_vip_card_faq, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FaqItem item) {
        final TextView answer = helper.getView(R.id.item_vip_card_faq_answer);
        // With one header row, the first FAQ row sits at layout position 1, and 1 - 1 + 1 shows
        // "1".
        helper.setText(R.id.item_vip_card_faq_index, "" + (helper.getLayoutPosition() - getHeaderLayoutCount() + index));
        helper.setText(R.id.item_vip_card_faq_question, item.getQuestion());
        helper.setText(R.id.item_vip_card_faq_answer, item.getAnswer());
        // Visibility must be set on every bind because a recycled view may still carry the
        // previous item's folded state.
        answer.setVisibility(collapsed.contains(item) ? View.GONE : View.VISIBLE);
        helper.itemView.setOnClickListener(v -> {
            // Decides from what is on screen right now, then keeps the set in step so later
            // rebinds agree with it.
            if (answer.getVisibility() == View.VISIBLE) {
                collapsed.add(item);
                answer.setVisibility(View.GONE);
            } else {
                collapsed.remove(item);
                answer.setVisibility(View.VISIBLE);
            }
        });
    }

}
