/*
 * Presenter for the mine screen: it fetches data over the network and hands results to MineView.
 * callCustomerService dials a stored hotline or one fetched from the server. loadUserInfo fetches
 * the profile and passes it to loadUserCards, which adds the card count, caches the profile as
 * JSON under "USER_INFO" and shows it. Each request is passed through applyDataTransformer with
 * bindUntilDestroyView.
 */
package com.fenronix.spring.busy.mine;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.busy.mine.card.CardItemBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.CardOrderService;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;

/**
 * 我的 - p
 */

public class MinePresenter extends MinePresenterBase {
    /**
     * 拨打客服热线
     */
    void callCustomerService() {
        //本地保存的客服热线
        final String localCallCenter = SpUtils.getString("call_center");
        // Computed once and captured by the callback, so the choice follows the stored value at
        // call time, not when the response arrives.
        final boolean isEmpty = TextUtils.isEmpty(localCallCenter);
        // The cast requires the view to be a BaseFragment; any other MineView implementation
        // throws ClassCastException here.
        final FragmentActivity activity = ((BaseFragment) getView()).getActivity();
        //如果本地获取的热线不为空，就直接拨打电话
        if (!isEmpty) {
            //动态申请拨打电话权限
            PermissionRequests.requestCallPhone(activity, new RxPermissions(activity), localCallCenter);
        }
        //如果本地保存的热线为空，就查询热线后再拨打电话
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getCallCenter(), bindUntilDestroyView())
                .subscribe(new BaseObserver<CallCenter>() {
                    @Override
                    public void onNext(CallCenter dto) {
                        // The request is sent whether or not a local number existed; its result
                        // dials only when none did, so a stored number is not dialed twice.
                        if (isEmpty) {
                            PermissionRequests.requestCallPhone(activity, new RxPermissions(activity), dto.getPhone());
                        }
                    }

                    // Errors are overridden with an empty body, so a failed lookup shows nothing.
                    @Override
                    protected void showError(ApiException e) {
                    }
                });
    }

    /**
     * 查询用户信息
     */
    void loadUserInfo() {
        RequestUtils.applyDataTransformer(RequestUtils.getUserApi().getUserProfile(), bindUntilDestroyView())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo dto) {
                        // The profile is not shown here; display waits for the card query in
                        // loadUserCards.
                        loadUserCards(dto);
                    }
                });
    }

    /**
     * 查询用户 卡券信息
     */
    void loadUserCards(final UserInfo userInfo) {
        final CardOrderService api = RequestUtils.getCardOrderService();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("sku_type", 0);
        //数据页码
        builder.put("page", 1);
        //每页数量
        builder.put("limit", 1);
        // With page 1 and limit 1 the list holds at most one item; only the total count from the
        // response is used.
        builder.put("card_type", 1);
        RequestUtils.applyDataTransformer(api.getManyCardList(builder.build()), bindUntilDestroyView()).subscribe(new BaseObserver<ListData<CardItemBean>>() {
            @Override
            protected void showError(ApiException e) {
                // On failure the profile is still cached and shown, with cards left as the profile
                // request returned it.
                SpUtils.putString("USER_INFO", GsonUtils.toJson(userInfo));
                getView().showUserInfo(userInfo);
            }

            @Override
            public void onNext(ListData<CardItemBean> dto) {
                // Example: a response whose total count is 3 sets cards to 3 before the profile is
                // cached and shown.
                userInfo.setCards(dto.getTotalCount());
                SpUtils.putString("USER_INFO", GsonUtils.toJson(userInfo));
                getView().showUserInfo(userInfo);
            }
        });
    }

}
