/*
 * Binds each MyDiyBean row: name, status text, status colour, date icon and an action button
 * chosen by status. All clicks are forwarded to the MyDIYListener set through setListener, and
 * they are ignored while no listener is set.
 */
package com.fenronix.spring.busy.home.diy.my.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MyDiyBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class MyDIYAdapter extends BLoadingMultiItemQuickAdapter<MyDiyBean> {

    /**
     * May be null; every click handler checks it before forwarding.
     */
    private MyDIYListener listener;

    public MyDIYAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_list_diy;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, MyDiyBean item) {
        helper.setText(R.id.my_diy_item_name, item.getName());
        helper.setText(R.id.my_diy_item_status, item.getShow_status());
        TextView btnAction = helper.getView(R.id.tv_diy_action);
        // Status 0: dark text, the plain clock icon and a "取消" button that cancels the request.
        if(item.getStatus() == 0){
            helper.setTextColor(R.id.my_diy_item_status, Color.parseColor("#333333"));
            helper.setImageResource(R.id.my_diy_item_date, R.mipmap.ic_diy_list_time);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText("取消");
            btnAction.setOnClickListener(view -> {
                if(listener != null) listener.cancelDemand(item.getId());
            });
        } else if (-1 == item.getStatus()) {
            helper.setTextColor(R.id.my_diy_item_status, Color.parseColor("#999999"));
            helper.setImageResource(R.id.my_diy_item_date, R.mipmap.ic_diy_list_time_lock);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText("删除");
            btnAction.setOnClickListener(view -> {
                if(listener != null) listener.deleteDemand(item.getId());
            });
        } else {
            // Every branch sets colour, icon and button visibility, so a recycled holder never
            // keeps the previous row's state.
            helper.setTextColor(R.id.my_diy_item_status, Color.parseColor("#999999"));
            helper.setImageResource(R.id.my_diy_item_date, R.mipmap.ic_diy_list_time);
            btnAction.setVisibility(View.GONE);
        }
        // A tap on the whole row asks the listener to open the detail for this item's id.
        helper.itemView.setOnClickListener(view -> {
            if(listener != null) listener.openDetail(item.getId());
        });
    }

    public void setListener(MyDIYListener listener) {
        this.listener = listener;
    }
}
