package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.func.ApiRetryFunc;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.http.transform.RetryTransformer;

import f.a.l;
import f.a.r;

/**
 * Helpers that attach the shared retry and post-processing step to requests, plus accessors for
 * each service interface.
 */
public class RequestUtils {
    /**
     * Returns a raw l, so the element type is not checked by the compiler at the call site.
     */
    public static <T> l applyTransformer(l<T> observable, r<T, T> postTransformer) {
        return observable.compose(buildTransformer(postTransformer));
    }

    /**
     * ResultFunc maps first, so the retry and postTransformer act on T values rather than on the
     * BaseData wrapper.
     */
    public static <T> l applyDataTransformer(l<BaseData<T>> observable, r<T, T> postTransformer) {
        return observable.map(new ResultFunc<T>()).compose(buildTransformer(postTransformer));
    }

    /**
     * All requests built here share the same retry settings. Only the post transformer varies per
     * call.
     */
    public static <T> RetryTransformer<T> buildTransformer(r<T, T> post) {
        RetryTransformer.Builder<T> builder = new RetryTransformer.Builder<>();
        builder.setRetryWhen(new ApiRetryFunc(1, 300));
        builder.setPostTransformer(post);
        return builder.build();
    }

    /**
     * Each accessor asks RetrofitManager.createService for an implementation of the given
     * interface.
     */
    public static MainApi getMainApi() {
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
}
