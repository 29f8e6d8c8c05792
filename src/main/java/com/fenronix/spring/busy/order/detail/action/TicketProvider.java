/*
 * Binds a ticket card from the OrderDetailBaseBean inside a TicketItem: cover image, name, use
 * rules and total price. When the item asks for it, the card also shows a QR code of the first
 * unused code, the count of unused codes and the expiry. A tap on the voucher area calls
 * openHotelDetail on the OrderDetailView listener with the hotel id and the bean's showCategory.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.TicketItem;

import java.util.ArrayList;

public class TicketProvider extends BaseItemProvider<TicketItem, BaseViewHolder> {

    private OrderDetailView listener;

    public TicketProvider(MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, TicketItem ticketitem, int position) {

        final OrderDetailBaseBean item = ticketitem.getBean();

        final OrderDetailBaseBean.ProductBean product = item.getProduct();
        helper.setGone(R.id.rl_order_money, item.isFree());
        ImageLoader.load(mContext, helper.getView(R.id.food_avatar), product.getCover());
        TextView title = helper.getView(R.id.tv_ticket_title);
        title.setSingleLine(false);
        title.setText(product.getName());

        // Rules are joined with the new_line string resource placed between entries, never before
        // the first; e.g. ["A","B"] gives A, separator, B. A null list leaves the text empty.
        StringBuffer sb = new StringBuffer();
        ArrayList<String> instruction = product.getUse_rule();
        if (null != instruction) {
            for (int k = 0; k < instruction.size(); k++) {
                if (sb.length() > 0) {
                    sb.append(mContext.getResources().getString(R.string.new_line));
                }
                sb.append(instruction.get(k));
            }
        }
        helper.setText(R.id.detail_row_title, sb.toString());
        helper.setText(R.id.tv_ticket_total_price, "总价：¥" + product.getPrice());

        final OrderDetailBaseBean.TicketBean ticket = item.getTicket();

        ImageView iv = helper.getView(R.id.iv_qr);
        View tvQrWord = helper.getView(R.id.tv_qr_word_container);

        // The ticket and its ticket code are read only inside this branch, so they must be
        // non-null whenever showQr is true.
        if (ticketitem.isShowQr()) {
            ArrayList<String> codes = ticket.getTicketCode().getUnused();
            if (codes != null && codes.size() > 0) {
                String code = codes.get(0);
                // Only the first unused code is encoded, into a square bitmap 128 dp wide in
                // pixels; the count covers all unused codes, e.g. three codes give "(3张可用)".
                Bitmap codeBitmap = QRCodeEncoder.syncEncodeQRCode(code, BGAQRCodeUtil.dp2px(mContext, 128));
                iv.setImageBitmap(codeBitmap);
                iv.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_usable_count, String.format("(%s张可用)", codes.size()));
            } else {
                iv.setVisibility(View.GONE);
                helper.setText(R.id.tv_usable_count, "");
            }
            helper.setText(R.id.tv_expire_at, String.format("%s到期", ticket.getExpire_at()));
            tvQrWord.setVisibility(View.VISIBLE);
        } else {
            tvQrWord.setVisibility(View.GONE);
        }
        helper.getView(R.id.rl_voucher).setOnClickListener(v -> {
            if (listener != null) {
                // The lambda reads the hotel at tap time, so getHotel must be non-null by then;
                // the category comes from the bean, not from the TicketItem.
                listener.openHotelDetail(item.getHotel().getId(), item.getShowCategory());
            }
        });

    }

    @Override
    public int layout() {
        return R.layout.ticket_item;
    }

    @Override
    public int viewType() {
        return 208;
    }

}
