/*
 * Binds exhibition order rows in a recycler list. Each bind fills the header, rebuilds one
 * inflated seat row per detail entry and formats the total with spans. It then picks, from the
 * order status, which of two action buttons show, what they say and where a click goes. Clicks go
 * to an OrderActionListener set by the fragment, except the invoice tip, which opens a dialog
 * directly. Holders are recycled, so each bind resets the action bar's visibility, the buttons'
 * enabled state and the seat container before applying the current order.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean;
import com.fenronix.spring.busy.order.invoice.InvoiceTipDialog;

import java.util.List;

public class OrderSubAdapter extends BLoadingMultiItemQuickAdapter<ExhibitionOrderBean> {

    /**
     * Stays null until setListener is called; each listener call below is guarded by a null check,
     * so clicks before then do nothing.
     */
    private OrderActionListener listener;

    public OrderSubAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.rv_item_order_total;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ExhibitionOrderBean item) {
        ImageLoader.load(mContext, helper.getView(R.id.iv_grid_show),
                item.getIcon());
        helper.setText(R.id.tv_show_name,
                item.getExhibitionName());
        TextView tv_show_status = helper.getView(R.id.tv_show_status);
        // Status 3 hides the label but keeps its space, and passes true to setVisible for line_below_name.
        // All other statuses pass false.
        if (item.getStatus() == 3) {
            tv_show_status.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.line_below_name, true);
        } else {
            tv_show_status.setText(item.getStatus_str());
            tv_show_status.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.line_below_name, false);
        }
        LinearLayout ll_show_container = helper.getView(R.id.ll_show_container);
        // Holders are reused, so seat rows from a previous order must be cleared first, or they
        // would pile up; a null or empty detail list leaves the container empty.
        ll_show_container.removeAllViews();
        if (item.getExhibitorsOrderDetail() != null &&
                item.getExhibitorsOrderDetail().size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            for (int j = 0; j < item.getExhibitorsOrderDetail().size(); j++) {
                // Inflated with a null parent, so the row root's layout_ attributes from XML are
                // not applied against the container.
                View seatView = layoutInflater.inflate(R.layout.rv_item_order_seat_info, null);
                ExhibitionOrderBean.ExhibitorsOrderDetailBean detail = item.getExhibitorsOrderDetail().get(j);
                TextView tv_number = seatView.findViewById(R.id.tv_number);
                tv_number.setText(String.format("标准展位：展位号%s", detail.getSeat_no()));
                TextView tv_price = seatView.findViewById(R.id.tv_price);
                tv_price.setText("抢购价：¥" + detail.getPrice());
                TextView tv_count = seatView.findViewById(R.id.tv_count);
                tv_count.setText("x" + detail.getNumber());
                ll_show_container.addView(seatView);
            }
        }
        helper.setText(R.id.tv_contact_info, item.getOrderInfo());

        // "总价 ¥" has length 4, so this size span covers index 3 to 4, only the currency sign, at
        // 12dp (true means dip units). INCLUSIVE_EXCLUSIVE keeps text added at the span's end out
        // of it, so the amount appended next keeps the default size.
        SpannableStringBuilder ssb = new SpannableStringBuilder("总价 ¥");
        ssb.setSpan(new AbsoluteSizeSpan(12, true), ssb.length()-1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(item.getTotal_money());
        // Covers indexes 0 to 2, the two-character label before the space, in grey; the fixed
        // indexes still hold after the append because text was only added after them.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_total_amount, ssb);

        bindActions(helper, item);
    }

    private void bindActions(BaseViewHolder holder, ExhibitionOrderBean item) {
        // Reset on each bind because a recycled holder may still carry the previous order's
        // visibility or a disabled refund button.
        final TextView tv_yuyue_total = holder.getView(R.id.tv_yuyue_total);
        tv_yuyue_total.setVisibility(View.INVISIBLE);
        final TextView tv_total_left = holder.getView(R.id.tv_total_left);
        final TextView tv_total_right = holder.getView(R.id.tv_total_right);
        tv_total_left.setEnabled(true);
        tv_total_right.setEnabled(true);
        View ll_total_operation_container = holder.getView(R.id.ll_total_operation_container);
        ll_total_operation_container.setVisibility(View.VISIBLE);
        final int status = item.getStatus();
        // Statuses are compared as raw ints; any value not matched below hides the whole action
        // bar, but the row click set at the end still opens the detail.
        if (status == -4 || status == -3) {
            tv_total_left.setVisibility(View.INVISIBLE);
            tv_total_right.setVisibility(View.VISIBLE);
            tv_total_right.setText("退款进度");
            tv_total_right.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRefundProgress(item.getOrder_id());
                }
            });
        } else if (status == -2 || status == -1) {
            // Only the right button shows here, wired to delete; the left one keeps no visible
            // role.
            tv_total_left.setVisibility(View.INVISIBLE);
            tv_total_right.setText("删除订单");
            tv_total_right.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteOrder(item.getOrder_id());
                }
            });
            tv_total_right.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            tv_total_left.setVisibility(View.VISIBLE);
            tv_total_right.setVisibility(View.VISIBLE);
            tv_total_left.setText("取消订单");
            tv_total_left.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancelOrder(item.getOrder_id());
                }
            });
            if (item.isPublicPay()) {
                tv_total_right.setText("上传凭证");
                tv_total_right.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOrderDetail(item.getOrder_id(), 21);
                    }
                });
            } else {
                tv_total_right.setText("去支付");
                tv_total_right.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPay(item.getOrder_id(), 21);
                    }
                });
            }
        } else if (status == 2) {

            tv_total_right.setVisibility(View.VISIBLE);
            // With invoice 4 the left button is GONE and the right gets no invoice handler. With
            // 1, 2 or 3 the left shows and the right gets an invoice label. Any other value also
            // hides the left but still attaches the right handler, which matches no case and is
            // replaced below.
            int invoice = item.getIs_invoice();
            if (4 == invoice) {
                tv_total_left.setVisibility(View.GONE);
            } else {
                tv_total_left.setVisibility(View.VISIBLE);
                if (invoice == 1 || invoice == 3) {
                    tv_total_right.setText("申请发票");
                } else if (invoice == 2) {
                    tv_total_right.setText("查看发票");
                } else {
                    tv_total_left.setVisibility(View.GONE);
                }
                // The lambda captures invoice: 1 shows a tip dialog without going through the
                // listener, 2 opens the invoice detail and 3 applies for an invoice.
                tv_total_right.setOnClickListener(v -> {
                    if (invoice == 1) {
                        InvoiceTipDialog.showTip(mContext, item.getNo_invoice());
                    } else if (invoice == 2) {
                        if (listener != null) {
                            listener.onInvoiceDetail(item.getInvoice_id());
                        }
                    } else if (invoice == 3) {
                        if (listener != null) {
                            listener.onInvoiceApply(item.getOrder_id());
                        }
                    }
                });
            }


            // Refund goes on whichever button is free. With invoice 2 the left is visible, so the
            // right shows the invoice label and the left offers refund. With invoice 4 the left is
            // GONE, so refund takes the right button's text and listener. The button is disabled
            // once hasInvoiced is true, and the reset at the top re-enables it for the next row.
            TextView textView = tv_total_left.getVisibility() == View.VISIBLE ? tv_total_left : tv_total_right;
            textView.setText("申请退款");
            textView.setEnabled(!item.hasInvoiced());
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onApplyRefund(item.getOrder_id(), 21);
                }
            });
        } else if (status == 4) { //取消订单 上传凭证
            // Both buttons show: cancel on the left and, on the right, the same detail call with
            // type 21 that status 1 uses when isPublicPay is true.
            tv_total_left.setVisibility(View.VISIBLE);
            tv_total_right.setVisibility(View.VISIBLE);
            tv_total_left.setText("取消订单");
            tv_total_left.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancelOrder(item.getOrder_id());
                }
            });

            tv_total_right.setText("上传凭证");
            tv_total_right.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOrderDetail(item.getOrder_id(), 21);
                }
            });

        } else {
            // Hides the whole bar; the buttons keep whatever visibility an earlier bind left them,
            // but none of it is shown.
            ll_total_operation_container.setVisibility(View.GONE);
        }
        // The row click opens the detail with type 21 for every status, independently of the
        // action buttons.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderDetail(item.getOrder_id(), 21);
            }
        });
    }
}
