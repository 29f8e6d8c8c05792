/*
 * Paged comment list presenter for one hotel. The constructor stores the hotel id as a request
 * extra. selectCategory stores the tab key under "category" and refreshes with placeholders.
 * createRequest fetches the hotel evaluation list with the body it is given. praiseComment sends a
 * praise request for one comment, shows a toast for the result and reloads the list.
 */
package com.fenronix.spring.busy.mine.comment.list;

import android.text.TextUtils;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CommentListPresenter extends BaseCommentPresenter {

    public CommentListPresenter(String hotelId) {
        putExtra("hotel_id", hotelId);
    }

    void selectCategory(String key) {
        putExtra("category", key);
        refreshWithPlaceholders();
    }

    void praiseComment(String evaluateId) {
        showLoading();
        Observable<BaseData<ResultItem>> request = RequestUtils.getApiService().praiseEvaluate(evaluateId);
        // The subscription is bound to the view's lifetime, so it is dropped when the view is
        // destroyed.
        RequestUtils.applyDataTransformer(request, bindUntilDestroyView())
                .subscribe(new BaseObserver<ResultItem>() {
                    @Override
                    protected void showError(ApiException error) {
                        // The observer's own error handling runs first, then the presenter reports
                        // the error to its view.
                        super.showError(error);
                        CommentListPresenter.this.showError(error);
                    }

                    @Override
                    public void onNext(ResultItem resultItem) {
                        // A result id of "1" shows the praised toast; any other id shows the
                        // cancelled one.
                        ToastUtils.show(TextUtils.equals("1", resultItem.getId()) ? "点赞成功" : "取消点赞");
                        // Reloads the list so each row's praise state and count reflect the
                        // server.
                        reloadKeepingCount(false);
                    }
                });
    }

    @Override
    public Observable createRequest(RequestBody body) {
        return RequestUtils.getApiService().getHotelEvaluateList(body);
    }
}
