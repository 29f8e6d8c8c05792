/*
 * Renders the goods-and-ticket row of a local order (view type 208). It inflates one entry per
 * goods item. When the row carries codes, it also shows a QR image for the first unused code, the
 * count of unused codes and the expiry date. Taps on a goods entry go to the OrderDetailView
 * listener.
 */
package com.fenronix.spring.busy.order.detail.life;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;

public class LocalOrderGoodsBinder extends BaseItemProvider<LocalOrderTicketItem, BaseViewHolder> {
    /**
     * May be null; taps on goods entries do nothing then.
     */
    private OrderDetailView listener;

    public LocalOrderGoodsBinder(com.chad.library.adapter.base.MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.order_detail_expense_ticket_item;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalOrderTicketItem data, int position) {
        LocalOrderDetailBean bean = data.getBean();
        LinearLayout layout = helper.getView(R.id.ll_goods);
        ArrayList<LocalOrderDetailBean.Goods> goodsList = bean.getGoodsList();
        // The container is cleared first because a recycled holder still has the previous bind's
        // entries. Without this, entries would pile up on every rebind.
        layout.removeAllViews();
        if (null != goodsList && goodsList.size() > 0){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            PriceSpanBuilder priceSpanBuilder;
            for (int i = 0; i < goodsList.size(); i ++){
                LocalOrderDetailBean.Goods goods = goodsList.get(i);
                // Inflated with no parent, then added to the container at the end of the loop.
                View goodsView = inflater.inflate(R.layout.adapter_order_entry, null);
                ImageLoader.load(mContext, goodsView.findViewById(R.id.img_entry), goods.getSpecs_pic());
                ((TextView)goodsView.findViewById(R.id.tv_deal_title)).setText(goods.getProduct_name());
                ((TextView)goodsView.findViewById(R.id.tv_spec)).setText(goods.getSpecs_name());
                TextView priceTextView = goodsView.findViewById(R.id.tv_deal_price);
                // A fresh builder is made per entry, so one entry's price settings never carry
                // into the next.
                priceSpanBuilder = new PriceSpanBuilder();
                priceSpanBuilder.setValue(goods.getSpecs_price());
                priceSpanBuilder.setSymbolSize(12);
                priceTextView.setText(priceSpanBuilder.build());
                ((TextView)goodsView.findViewById(R.id.tv_number)).setText("x" + goods.getNumber());
                // A tap on a goods row calls openStoreDetail with that row's hotel id and 8.
                goodsView.setOnClickListener((v)->{
                    if (null != listener){
                        listener.openStoreDetail(goods.getHotel_id(), 8);
                    }
                });
                layout.addView(goodsView);
            }
        }

        OrderDetailBaseBean.TicketBean ticket = bean.getTicket();
        ImageView imgQr = helper.getView(R.id.img_qr);
        View llCode = helper.getView(R.id.ll_code);
        // getShowTickets is true only when buildItems collected codes, which requires a non-null
        // ticket and ticketCode. That is why both are dereferenced here without checks.
        if (data.getShowTickets()){
            ArrayList<String> unused = ticket.getTicketCode().getUnused();
            if (null != unused && unused.size() > 0){
                // The QR bitmap is 128 dp square, converted to pixels for the current screen
                // density.
                int qrSize = BGAQRCodeUtil.dp2px(mContext, 128.0F);
                // Only the first unused code is encoded. With three unused codes, the count label
                // reads (3张可用).
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(unused.get(0), qrSize);
                imgQr.setImageBitmap(bitmap);
                imgQr.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvDisplayCount, String.format("(%s张可用)", unused.size()));
            }else {
                // This branch covers codes that exist but none unused, such as all used or
                // refunded. The QR is hidden and the count cleared, while the expiry date and code
                // area still show.
                imgQr.setVisibility(View.GONE);
                helper.setText(R.id.tvDisplayCount, "");
            }
            helper.setText(R.id.tv_expense_expire, String.format("%s到期", ticket.getExpire_at()));
            llCode.setVisibility(View.VISIBLE);
        }else {
            llCode.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return 208;
    }
}
