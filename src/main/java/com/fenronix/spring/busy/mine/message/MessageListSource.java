/*
 * Pages message lists for one message type: the type is stored as an extra under "type", and each
 * page request sends the prepared body to the message list endpoint.
 */
package com.fenronix.spring.busy.mine.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.http.api.ApiManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MessageListSource extends PagedListPresenter<PagedListView<MultiItemEntity>> {

    public MessageListSource(int type) {
        putExtra("type", type);
    }


    @Override
    public Observable createRequest(RequestBody params) {
        return ApiManager.getApi().getMessageList(params);
    }
}
