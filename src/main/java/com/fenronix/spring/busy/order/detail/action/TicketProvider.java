package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.b;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.TicketItem;

import java.util.ArrayList;

public class TicketProvider extends a<TicketItem, c_2> {

    private OrderDetailView listener;

    public TicketProvider(d_2 adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    /**
     * item and its product must be non-null. When showQr is set, the ticket and its ticket code
     * must be too, and a voucher click needs item.getHotel().
     */
    @Override
    public void a(c_2 helper, TicketItem ticketitem, int position) {

        final OrderDetailBaseBean item = ticketitem.getBean();

        final OrderDetailBaseBean.ProductBean product = item.getProduct();
        helper.U(R.id.rl_order_money, item.isFree());
        ImageLoader.c(c, (ImageView) helper.O(R.id.food_avatar), product.getCover());
        TextView title = helper.O(2131363113);
        title.setSingleLine(false);
        title.setText(product.getName());

        // Use rules are joined with new_line between entries, with none before the first or after
        // the last. Empty leading entries add no separator, and a null list leaves the text empty.
        StringBuffer sb = new StringBuffer();
        ArrayList<String> instruction = product.getUse_rule();
        if (null != instruction) {
            for (int k = 0; k < instruction.size(); k++) {
                if (sb.length() > 0) {
                    sb.append(c.getResources().getString(R.string.new_line));
                }
                sb.append(instruction.get(k));
            }
        }
        helper.Z(R.id.detail_row_title, sb.toString());
        helper.Z(2131363114, "总价：¥" + product.getPrice());

        final OrderDetailBaseBean.TicketBean ticket = item.getTicket();

        ImageView iv = helper.O(R.id.iv_qr);
        View tvQrWord = helper.O(R.id.tv_qr_word_container);

        if (ticketitem.isShowQr()) {
            // Only the first unused code is drawn, but the count covers all of them; three codes
            // give "(3张可用)".
            ArrayList<String> codes = ticket.getTicketCode().getUnused();
            if (codes != null && codes.size() > 0) {
                String code = codes.get(0);
                Bitmap codeBitmap = b.d(code, cn.bingoogolapple.qrcode.core.a.g(c, 128));
                iv.setImageBitmap(codeBitmap);
                iv.setVisibility(View.VISIBLE);
                helper.Z(R.id.tv_usable_count, String.format("(%s张可用)", codes.size()));
            } else {
                iv.setVisibility(View.GONE);
                // Cleared so that no count from an earlier bind remains.
                helper.Z(R.id.tv_usable_count, "");
            }
            // The expiry is shown whenever showQr is set, even when no unused code is left.
            helper.Z(R.id.tv_expire_at, String.format("%s到期", ticket.getExpire_at()));
            tvQrWord.setVisibility(View.VISIBLE);
        } else {
            tvQrWord.setVisibility(View.GONE);
        }
        helper.O(R.id.rl_voucher).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSortChanged(item.getHotel().getId(), item.getShowCategory());
            }
        });

    }

    @Override
    public int c() {
        return R.layout.ticket_item;
    }

    @Override
    public int e() {
        return 208;
    }

}
