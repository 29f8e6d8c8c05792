package com.fenronix.spring.busy.prize.forum

import com.fenronix.library.bean.BaseData
import com.fenronix.spring.busy.prize.bean.ForumData
import com.fenronix.spring.network.HttpManager
import f.a.l
import g.f0

class ForumPresenter : BaseForumPresenter() {

    /**
     * Only the forum list request is defined here, and the request body is passed through
     * unchanged.
     */
    override fun createRequest(requestBody: f0?): l<BaseData<ForumData>> {
        return HttpManager.getPrizeService().getForumList(requestBody)
    }

}
