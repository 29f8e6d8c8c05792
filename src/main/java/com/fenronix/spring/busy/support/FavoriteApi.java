/*
 * Sends favorite and unfavorite requests through one shared instance. favoriteHotel fixes the type
 * to "hotel" and delegates to requestFavorite. requestFavorite picks the store or the destroy
 * endpoint from the flag and subscribes the caller's observer to the lifecycle-bound request.
 */
package com.fenronix.spring.busy.support;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class FavoriteApi {


    /**
     * The caller's transformer ties the request to its lifecycle; example: favorite true with id
     * "12" posts id "12" and type "hotel" to the store endpoint, and false posts the same pair to
     * the destroy endpoint.
     */
    private void requestFavorite(boolean favorite, String id, String type, LifecycleTransformer<BaseBean> bindToLifecycle,
                                 BaseObserver<BaseBean> observer) {

        String url = favorite ? "https://api.example/api_v2/favorites/store"
                : "https://api.example/api_v2/favorites/destroy";


        RequestUtils.applyTransformer(RequestUtils.getApiService().postToUrl(url, id, type), bindToLifecycle)
                .subscribe(observer);

    }


    /**
     * The instance is created when getInstance first touches InstanceHolder, under the JVM's
     * class-initialization locking, and the private constructor prevents any other instance.
     */
    public static FavoriteApi getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 收藏酒店
     *
     * @param favorite        true 收藏 false 取消收藏
     * @param id              id
     * @param bindToLifecycle 生命周期处理
     * @param observer        请求响应
     */
    public void favoriteHotel(boolean favorite, String id, LifecycleTransformer<BaseBean> bindToLifecycle,
                              BaseObserver<BaseBean> observer) {
        requestFavorite(favorite, id, "hotel", bindToLifecycle, observer);
    }


    private static class InstanceHolder {
        private static FavoriteApi instance = new FavoriteApi();
    }


    private FavoriteApi() {
    }
}
