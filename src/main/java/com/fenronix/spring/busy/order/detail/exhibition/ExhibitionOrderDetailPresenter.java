/*
 * Loads one exhibition order and turns it into the rows of the detail list. loadDetail fetches the
 * order, delayed on a retry, and hands it to buildItems, which appends rows in display order: the
 * notice, a proof grid for public payment, the contact row, one block per booth, order info and an
 * image row. The rows go to the view, then the bean goes to the activity for its own binding.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.busy.order.detail.CountdownPresenter;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;
import com.fenronix.spring.busy.order.detail.hotel.HeaderItem;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;
import com.fenronix.spring.busy.order.detail.hotel.NoticeItem;
import com.fenronix.spring.busy.order.detail.hotel.SpaceItem;
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExhibitionOrderDetailPresenter extends CountdownPresenter {

    public ExhibitionOrderDetailPresenter(String id) {
        super(id);
    }

    private void buildItems(ExhibitionOrderBean bean) {

        //构建items
        ArrayList<MultiItemEntity> items = new ArrayList<>();

        // 顶部提示语
        items.add(new NoticeItem(bean.getStatus_str()));

        if (bean.isPublicPay()) {
            ArrayList<String> pics = bean.getPayProofs();
            int status = bean.getStatus();
            final boolean canModify = bean.canModify();
            final boolean isPaid = bean.getStatus() == 4;

            // The proof grid appears if the user may still edit it or there is at least one
            // picture; a read-only order with no pictures gets no proof row.
            if (canModify || pics.size() > 0) {
                // While editing is allowed and there is room, a trailing "add" entry is appended
                // as the slot for a new picture; with two pictures the list becomes [p1, p2, add].
                if (canModify && pics.size() < ExhibitionOrderDetailActivity.maxPhotoCount)
                    pics.add("add");
                items.add(new ProofItem(pics, canModify, isPaid,bean.getDescribe()));
            }
        }

        //联系方式
        items.add(bean.getExhibitorscategory());
        //展位信息
        List<ExhibitionOrderBean.ExhibitorsOrderDetailBean> exhibitorsOrderDetail = bean.getExhibitorsOrderDetail();

        if (exhibitorsOrderDetail != null && exhibitorsOrderDetail.size() > 0) {
            ExhibitionOrderBean.ExhibitorscategoryBean exhibitorscategory = bean.getExhibitorscategory();
            for (int i = 0; i < exhibitorsOrderDetail.size(); i++) {
                ExhibitionOrderBean.ExhibitorsOrderDetailBean itemBean = exhibitorsOrderDetail.get(i);
                items.add(new SpaceItem());
                items.add(new ExhibitionTitleItem(itemBean.getDetailStatus()));
                items.add(new KeyValueItem("展位：",itemBean.getBooth_name()));
                items.add(new KeyValueItem("面积：",itemBean.getDescribe()));
                items.add(new KeyValueItem("展位号：",itemBean.getSeat_no()));
                // Every booth shows the same activity period, taken from the order's single
                // category bean.
                items.add(new KeyValueItem("活动时间：", String.format("%s至%s", exhibitorscategory.getStart_date(), exhibitorscategory.getEnd_date())));
                items.add(new EmptyItem());
            }
        }
        //订单信息
        items.add(new HeaderItem("订单信息"));
        items.add(new KeyValueItem("订单号码：", bean.getOrder_id()));
        items.add(new KeyValueItem("创建时间：", bean.getCreate_at()));

        // Payment time and method rows are shown only when isPayable reports the order as no
        // longer payable.
        if (!isPayable(bean.getStatus(), bean.getPay_date())) {
            items.add(new KeyValueItem("支付时间：", bean.getPay_date()));
            items.add(new KeyValueItem("支付方式：", bean.getPayType()));
        }
        items.add(new EmptyItem());
        //图片
        items.add(new ImageItem());

        // Rows are shown first; the following line casts the view to
        // ExhibitionOrderDetailActivity, so this presenter works only with that activity.
        getView().showProductList(items);

        ((ExhibitionOrderDetailActivity) getView()).bindOrderDetail(bean);
    }

    @Override
    public void loadDetail(boolean isRetry) {
        showLoading();
        // On a retry the request is delayed by nextRetryDelay() milliseconds, otherwise it starts
        // at once.
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getExhibitionOrderDetail(orderId).delay(isRetry ? nextRetryDelay() : 0L, TimeUnit.MILLISECONDS), bindUntilDestroyView())
                .subscribe(new BaseObserver<ExhibitionOrderBean>() {

                    @Override
                    protected void showError(ApiException e) {
                        ExhibitionOrderDetailPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(ExhibitionOrderBean bean) {
                        // Loading is hidden only after the rows are built; errors go through
                        // showError instead.
                        buildItems(bean);
                        hideLoading();
                    }
                });
    }
}
