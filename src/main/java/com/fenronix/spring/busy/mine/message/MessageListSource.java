package com.fenronix.spring.busy.mine.message;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.http.api.ApiManager;

import f.a.l;

import g.f0;

/**
 * Paged message request; the type given here goes out as "type" with every page.
 */
public class MessageListSource extends PagedListPresenter<PagedListView<c_2>> {

    public MessageListSource(int type) {
        putExtra("type", type);
    }


    @Override
    public l createRequest(f0 params) {
        // params is passed on unchanged.
        return ApiManager.getApi().getMessageList(params);
    }
}
