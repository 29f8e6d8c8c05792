/*
 * Presenter for the retail record list. It keeps the list type as an extra and requests data from
 * getRetailSales. On the first page it puts a summary header in front of the records when the
 * response names a superior user.
 */
package com.fenronix.spring.busy.mine.retail.center;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.spring.api.bean.RetailRecord;
import com.fenronix.spring.api.bean.RetailRecordData;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class RetailRecordModel extends BaseRetailRecordModel {

    public RetailRecordModel(String type) {
        putExtra("type", type);
    }

    @Override
    protected List<MultiItemEntity> extractList(boolean first, IListData<MultiItemEntity> t) {
        //第一页需要对头部的上级用户信息处理一下
        if(first && (Object) t instanceof RetailRecordData) {
            RetailRecordData data = (RetailRecordData) (Object) t;
            UserInfo mySuper = data.getMySuper();
            if(mySuper != null && !TextUtils.isEmpty(mySuper.getNickname())){ //有上级用户信息需要显示
                ArrayList<MultiItemEntity> entities = new ArrayList<>();
                entities.add(0, new RetailRecordHeaderItem(data));
                List<RetailRecord> list = data.getList();
                // A null or empty record list still yields a list that holds just the header.
                if(list != null && list.size() > 0){
                    entities.addAll(list);
                }
                return entities;
            }
        }
        return super.extractList(first, t);
    }

    @Override
    public Observable createRequest(RequestBody params) {
        return RequestUtils.getApiService().getRetailSales(params);
    }
}
