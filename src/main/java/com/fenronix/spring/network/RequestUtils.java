/*
 * Wraps service Observables in a shared retry transformer and hands out Retrofit service
 * implementations. A caller gets a service from a getter and calls a method on it. It then passes
 * the Observable through applyTransformer to keep the raw value, or through applyDataTransformer
 * to have BaseData unwrapped to its payload. Either way, a new RetryTransformer built from
 * ApiRetryFunc(1, 300) and the caller's post transformer is composed around the stream. The
 * remaining methods are aliases that forward to these, so several names reach one implementation.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.func.ApiRetryFunc;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.http.transform.RetryTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RequestUtils {
    /**
     * Returns a raw Observable, so the element type is not checked by the compiler at the call site.
     */
    public static <T> Observable applyTransformer(Observable<T> observable, ObservableTransformer<T, T> postTransformer) {
        // compose hands the whole upstream to the RetryTransformer, so the retry rule and the post
        // transformer both act on the raw element type T.
        return observable.compose(buildTransformer(postTransformer));
    }

    public static <T> Observable applyDataTransformer(Observable<BaseData<T>> observable, ObservableTransformer<T, T> postTransformer) {
        // Mapping with ResultFunc before compose means the transformer sees the payload T, not
        // BaseData<T>, which is why postTransformer is typed on T.
        return observable.map(new ResultFunc<T>()).compose(buildTransformer(postTransformer));
    }

    public static <T> RetryTransformer<T> buildTransformer(ObservableTransformer<T, T> post) {
        // A new Builder, ApiRetryFunc and RetryTransformer are made on every call, so streams
        // never share these instances; only the post transformer varies between callers.
        RetryTransformer.Builder<T> builder = new RetryTransformer.Builder<>();
        builder.setRetryWhen(new ApiRetryFunc(1, 300));
        builder.setPostTransformer(post);
        return builder.build();
    }

    public static MainApi getMainApi() {
        // Each getter passes its interface class to RetrofitManager.createService and returns what
        // it builds; the alias getters below only forward to these.
        return RetrofitManager.createService(MainApi.class);
    }

    public static HotelApi getHotelApi() {
        return RetrofitManager.createService(HotelApi.class);
    }

    public static CartService getCartService() {
        return RetrofitManager.createService(CartService.class);
    }

    public static IntegralApi getIntegralApi() {
        return RetrofitManager.createService(IntegralApi.class);
    }

    public static LifeApi getLifeApi() {
        return RetrofitManager.createService(LifeApi.class);
    }

    public static CardOrderService getCardOrderService() {
        return RetrofitManager.createService(CardOrderService.class);
    }

    public static OrderApi getOrderApi() {
        return RetrofitManager.createService(OrderApi.class);
    }

    public static ExhibitorsApi getExhibitorsApi() {
        return RetrofitManager.createService(ExhibitorsApi.class);
    }

    public static PromotionService getPromotionService() {
        return RetrofitManager.createService(PromotionService.class);
    }

    public static ApiService getApiService() {
        return RetrofitManager.createService(ApiService.class);
    }

    /**
     * The same step under the names other callers use: request and bindLifecycle take the raw
     * response, requestData and compose unwrap BaseData like applyDataTransformer.
     */
    public static <T> Observable request(Observable<T> observable, ObservableTransformer<T, T> postTransformer) {
        return applyTransformer(observable, postTransformer);
    }

    public static <T> Observable compose(Observable<BaseData<T>> observable, ObservableTransformer<T, T> postTransformer) {
        return applyDataTransformer(observable, postTransformer);
    }

    public static <T> Observable bindLifecycle(Observable<T> observable, ObservableTransformer<T, T> postTransformer) {
        return applyTransformer(observable, postTransformer);
    }

    public static <T> Observable requestData(Observable<BaseData<T>> observable, ObservableTransformer<T, T> postTransformer) {
        return applyDataTransformer(observable, postTransformer);
    }

    /**
     * The services under the names other callers use, by the part of the server they serve.
     */
    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    public static ApiService getUserApi() {
        return getApiService();
    }

    public static ApiService getRetailApi() {
        return getApiService();
    }

    public static ApiService getCheckApi() {
        return getApiService();
    }

    public static ApiService getCouponApi() {
        return getApiService();
    }

    public static ApiService getCommonApi() {
        return getApiService();
    }

    public static OrderApi getOrderService() {
        // getOrderService, getCardApi and getPayApi all forward to getOrderApi.
        return getOrderApi();
    }

    public static OrderApi getCardApi() {
        return getOrderApi();
    }

    public static OrderApi getPayApi() {
        return getOrderApi();
    }

    public static CardOrderService getActivityService() {
        // getActivityService, getPremiumApi and getRefundApi return CardOrderService, while the
        // similar-looking getActivityApi returns PromotionService.
        return getCardOrderService();
    }

    public static CardOrderService getPremiumApi() {
        return getCardOrderService();
    }

    public static CardOrderService getRefundApi() {
        return getCardOrderService();
    }

    public static ExhibitorsApi api() {
        return getExhibitorsApi();
    }

    public static PromotionService getActivityApi() {
        return getPromotionService();
    }

    public static PromotionService getPromotionApi() {
        return getPromotionService();
    }

    public static HotelApi getMeetingApi() {
        // HotelApi is where the meeting calls getHotelMeeting and getMeetingDetail are declared.
        return getHotelApi();
    }
}
