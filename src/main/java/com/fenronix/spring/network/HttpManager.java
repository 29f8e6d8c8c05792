/*
 * Static pass-through to RequestUtils with no state of its own, so its methods can be called in
 * any order. Five getters hand out RequestUtils' service interfaces. The other methods pass an
 * Observable and a post transformer to RequestUtils' transformer helpers and return what those
 * give back.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.transform.RetryTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The request helpers of RequestUtils, with the services by the names the order, prize, home,
 * user and card screens use.
 */
public class HttpManager {

    public static OrderApi getOrderService() {
        return RequestUtils.getOrderApi();
    }

    public static ExhibitorsApi getPrizeService() {
        return RequestUtils.getExhibitorsApi();
    }

    public static MainApi getHomeService() {
        return RequestUtils.getMainApi();
    }

    public static ApiService getUserService() {
        return RequestUtils.getApiService();
    }

    public static CardOrderService getCardService() {
        return RequestUtils.getCardOrderService();
    }

    /**
     * The return type is a raw Observable, so callers lose the element type and must cast or
     * accept an unchecked assignment.
     */
    public static <T> Observable applyTransformer(Observable<T> observable, ObservableTransformer<T, T> postTransformer) {
        return RequestUtils.applyTransformer(observable, postTransformer);
    }

    public static <T> Observable applyDataTransformer(Observable<BaseData<T>> observable, ObservableTransformer<T, T> postTransformer) {
        return RequestUtils.applyDataTransformer(observable, postTransformer);
    }

    public static <T> RetryTransformer<T> buildTransformer(ObservableTransformer<T, T> post) {
        return RequestUtils.buildTransformer(post);
    }

    /**
     * Same call as applyTransformer under another name: both reach RequestUtils.applyTransformer
     * with the same arguments.
     */
    public static <T> Observable request(Observable<T> observable, ObservableTransformer<T, T> postTransformer) {
        return RequestUtils.applyTransformer(observable, postTransformer);
    }

    /**
     * Same call as applyDataTransformer under another name.
     */
    public static <T> Observable compose(Observable<BaseData<T>> observable, ObservableTransformer<T, T> postTransformer) {
        return RequestUtils.applyDataTransformer(observable, postTransformer);
    }
}
