/*
 * Renders the store row of a local order (view type 2010). It shows the store name with a colored
 * label, the address, a tap target that calls the merchant, and a more-stores link that opens the
 * store list. Nothing is bound when the bean has no hotel.
 */
package com.fenronix.spring.busy.order.detail.life;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;

public class LocalOrderHotelBinder extends BaseItemProvider<LocalOrderHotelItem, BaseViewHolder> {

    /**
     * Supplies callMerchant and openStoreList; a null listener makes both taps do nothing.
     */
    private LocalOrderDetailView listener;

    public LocalOrderHotelBinder(com.chad.library.adapter.base.MultipleItemRvAdapter adapter, LocalOrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.order_detail_hotel_item;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalOrderHotelItem orderHotelItem, int position) {
        OrderDetailBaseBean bean = orderHotelItem.getBean();
        HotelInfo hotel = bean.getHotel();
        if (null != hotel){
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(hotel.getName());
            nameBuilder.append("   ");
            // nameLength marks where the label starts. A name "AB" plus three spaces gives 5, so
            // the color span covers only the appended label.
            int nameLength = nameBuilder.length();
            nameBuilder.append(hotel.getLabel());
            // SPAN_INCLUSIVE_INCLUSIVE means text later inserted at either edge of the label is
            // colored too.
            nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEB81B")), nameLength, nameBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_store_name, nameBuilder);
            SpannableStringBuilder addressBuilder = new SpannableStringBuilder("地   址：");
            // The span starts after the prefix, so only the address text is recolored and the
            // prefix keeps its own color.
            int addressLength = addressBuilder.length();
            addressBuilder.append(hotel.getAddress());
            addressBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), addressLength, addressBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            helper.setText(R.id.tv_address, addressBuilder);
            ContactEntry contact = bean.getContact();
            if (null != contact){
                // The handler is set only when contact exists. The click passes the merchant to
                // callMerchant.
                helper.getView(R.id.tv_nav).setOnClickListener(view -> {
                    if (null != listener){
                        listener.callMerchant(contact.getMerchant());
                    }
                });
            }
            OrderDetailBaseBean.OrderBean order = bean.getOrder();
            if (null != order){
                OrderDetailBaseBean.AdaptStore adaptStores = order.getAdaptStores();
                // The link is wired only when the order has adapt-store data. Its text inserts
                // getHotelNum, so 12 gives 更多门店12家.
                if (null != adaptStores){
                    TextView more = helper.getView(R.id.more_stores);
                    more.setText(String.format("更多门店%s家", adaptStores.getHotelNum()));
                    more.setOnClickListener((v)->{
                        if (null != listener){
                            listener.openStoreList(adaptStores.getProductId());
                        }
                    });
                }
            }
        }
    }

    @Override
    public int viewType() {
        // Matches LocalOrderHotelItem.getItemType, so the adapter routes those items here.
        return 2010;
    }
}
