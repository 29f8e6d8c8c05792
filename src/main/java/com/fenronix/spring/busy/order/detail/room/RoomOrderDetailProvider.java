/*
 * Draws the room booking row (view type 2011) with the item_spring_order_detail layout. It fills
 * the product name, guests, masked phone, breakfast, formatted dates and night count from the
 * item's RoomOrderDetailBean. A tap on the discount text calls the listener's openProductDetail
 * with the product and hotel ids.
 */
package com.fenronix.spring.busy.order.detail.room;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class RoomOrderDetailProvider extends BaseItemProvider<RoomOrderDetailItem, BaseViewHolder> {

    /**
     * May be null; the click handler checks for that before calling it.
     */
    private OrderDetailView listener;

    public RoomOrderDetailProvider(com.chad.library.adapter.base.MultipleItemRvAdapter adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int viewType() {
        // Must equal RoomOrderDetailItem.getItemType() so the adapter sends those rows here.
        return 2011;
    }

    @Override
    public int layout() {
        return R.layout.item_spring_order_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, RoomOrderDetailItem item, int i) {
        RoomOrderDetailBean bean = item.getBean();
        OrderDetailBaseBean.ProductBean productBean = bean.getProduct();
        // With no product, the name is left unset and no click listener is attached.
        if (productBean != null) {
            helper.setText(R.id.tv_name, productBean.getName());
            helper.setOnClickListener(R.id.tv_check_discount, v -> {
                if (listener != null) {
                    // The hotel id comes from bean.getHotel() at tap time, not when the row is
                    // bound.
                    listener.openProductDetail(productBean.getProduct_id(), bean.getHotel().getHotelId());
                }
            });
        }
        //入住人
        StringBuffer buf = new StringBuffer();
        ArrayList<String> resident = bean.getResident();
        if (resident != null && resident.size() > 0) {
            for (String res : resident) {
                if (buf.length() > 0) {
                    buf.append("、");
                }
                buf.append(res);
            }
        }
        helper.setText(R.id.tv_resident, buf.toString());
        // The phone goes through ValidatorUtils.maskMiddle before it is shown.
        helper.setText(R.id.tv_phone, ValidatorUtils.maskMiddle(bean.getBookPhone()));
        helper.setText(R.id.tv_breakfast, bean.getFood());
        helper.setText(R.id.tv_check_in, formatDate(bean.getCheckIn()));
        helper.setText(R.id.tv_check_out, formatDate(bean.getCheckOut()));
        // Example: days "2" gives "共2晚". A null days gives "共null晚", because %s formats null as
        // "null".
        helper.setText(R.id.tv_days, String.format("共%s晚", bean.getDays()));
    }

    /**
     * Parses with DATE_FORMAT and reformats with DISPLAY_FORMAT. If parsing fails, or the input is
     * null, it prints the stack trace and returns the input unchanged, so a bad date shows its raw
     * text and null stays null.
     */
    private String formatDate(String time) {
        try {
            Date date = DateFormatHolder.DATE_FORMAT.get().parse(time);
            time = DateFormatHolder.DISPLAY_FORMAT.get().format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return time;
    }
}
