/*
 * Shows the invite-for-prizes page and drives the share flow that requires WeChat. On start it
 * loads the share page: the prize counts, the invite and rebate record lists, and the rules.
 * Tapping share checks whether the account has WeChat bound. If it is bound, the invite is shared.
 * If not, a bind dialog starts a WeChat auth request. The auth code comes back as a String event
 * on the default EventBus and is sent to the server with the stored oauth values. The returned
 * user info is saved before the share runs. The invite and rebate tabs switch which record list is
 * shown.
 */
package com.fenronix.spring.busy.mine.invite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.IsBindWeChat;
import com.fenronix.spring.api.bean.SharePage;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvitePrizeActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_invite_record)
    RecyclerView rvInviteRecord;
    @BindView(R.id.rv_rebate_record)
    RecyclerView rvRebateRecord;
    @BindView(R.id.rv_invite_rule)
    RecyclerView rvInviteRule;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_rebate)
    ImageView ivRebate;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_prize)
    TextView tvInvitePrize;
    @BindView(R.id.ll_invite_record)
    LinearLayout llInviteRecord;
    /**
     * Created in onCreate. loginWeChat relies on it, so it must not run before onCreate.
     */
    private IWXAPI wxApi;


    /**
     * The code from the WeChat auth reply is sent together with the stored token, token secret and
     * single_point values, all read from SpUtils.
     */
    private void refreshUserInfo(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("oauth_token", SpUtils.getString("oauth_token"));
        map.put("oauth_token_secret", SpUtils.getString("oauth_token_secret"));
        map.put("single_point", SpUtils.getString("single_point"));


        // On success the user info is saved as JSON under USER_INFO before sharing, so the share
        // runs only after the binding is confirmed.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().authorizeWechat(map), bindToLifecycle())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        SpUtils.putString("USER_INFO", GsonUtils.toJson(info));
                        shareInvite();
                    }

                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                    }
                });
    }

    @Override
    protected void onCountDownFinished() {
        // Loads the share page and is bound to the activity lifecycle. initView calls it to fill
        // the page when it opens.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getPrizeSharePage(), bindToLifecycle())
                .subscribe(new BaseObserver<SharePage>() {
                    @Override
                    public void onNext(SharePage sharePage) {
                        tvInviteNum.setText(sharePage.getShare_prize().getNum());
                        tvInvitePrize.setText(sharePage.getShare_prize().getPrize());
                        List<SharePage.InviteRecord> inviteRecords = sharePage.getRecord().getShare_record();
                        List<SharePage.InviteRecord> rebateRecords = sharePage.getRecord().getBuy();
                        // The records section is shown if either list has entries, and both lists
                        // are then bound. With both empty it is hidden, and the recycler views get
                        // no adapter.
                        if (inviteRecords.size() > 0 || rebateRecords.size() > 0) {
                            rvInviteRecord.setLayoutManager(new LinearLayoutManager(InvitePrizeActivity.this));
                            // The second argument is 0 for the invite list and 1 for the rebate
                            // list, and both use the same adapter class.
                            rvInviteRecord.setAdapter(new InviteRecordAdapter(sharePage.getRecord().getShare_record(),0));
                            rvRebateRecord.setLayoutManager(new LinearLayoutManager(InvitePrizeActivity.this));
                            rvRebateRecord.setAdapter(new InviteRecordAdapter(sharePage.getRecord().getBuy(),1));
                            llInviteRecord.setVisibility(View.VISIBLE);
                        }else {
                            llInviteRecord.setVisibility(View.GONE);
                        }
                        // The rules list is bound whether or not there are any records.
                        rvInviteRule.setLayoutManager(new LinearLayoutManager(InvitePrizeActivity.this));
                        rvInviteRule.setAdapter(new InviteRuleAdapter(sharePage.getRule()));
                    }
                });
    }

    @Override
    protected void initView() {
        onCountDownFinished();
    }

    /**
     * 分享
     */
    private void shareInvite() {
        // The share is launched through ShareController.shareWithPermission, which receives the
        // bean.
        ShareBean shareBean = new ShareBean("泡温泉，跟我一起更便宜！", "", "", "prize", "prize", 11);
        ShareController share = new ShareController(this);
        share.shareWithPermission(shareBean);
    }

    /**
     * 发起微信登录请求
     */
    private void loginWeChat() {
        // Without the WeChat client installed, only a toast is shown and no auth request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("您的设备未安装微信客户端");
        } else {
            SendAuth.Req sendAuthReq = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-info authorization; the reply code later
            // arrives through onEvent.
            sendAuthReq.scope = "snsapi_userinfo";
            sendAuthReq.state = "wechat_sdk_demo_test";
            wxApi.sendReq(sendAuthReq);
        }
    }

    /**
     * 初始化微信接口
     */
    private void initWeChatApi() {
        // The same app id is used to create the API and to register the app.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so auth codes are only received while
        // this activity exists.
        EventBus.getDefault().register(this);
        initWeChatApi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default EventBus while registered, and treats each one
     * as a WeChat auth code.
     */
    @Subscribe
    public void onEvent(String code) {
        //通知刷新用户信息
        refreshUserInfo(code);
    }

    @OnClick({R.id.invite, R.id.rebate, R.id.tv_share})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Bound until the view is destroyed. Both the unbound reply and error code 10200
                // open the same bind dialog.
                RequestUtils.applyDataTransformer(RequestUtils.getMainApi().isBindWeChat(), bindUntilDestroyView())
                        .subscribe(new BaseObserver<IsBindWeChat>() {
                            @Override
                            protected void showError(ApiException e) {
                                // Error code 10200 is handled like an unbound account; other
                                // errors go to the base handler.
                                if (e.getCode() == 10200) {
                                    // showBindDialog returns null inside its 500 ms window, so the
                                    // listener is only set on a dialog that was actually shown.
                                    BindWeChatDialog dialog = BindWeChatDialog.showBindDialog(getSupportFragmentManager(),"必须绑定微信后才可邀请好友");
                                    if (dialog != null) {
                                        // The bind tap starts WeChat login and then closes the
                                        // dialog. The result comes back later through onEvent.
                                        dialog.setBindListener(() -> {
                                            loginWeChat();
                                            dialog.dismiss();
                                        });
                                    }
                                } else {
                                    super.showError(e);
                                }
                            }

                            @Override
                            public void onNext(IsBindWeChat result) {
                                String isBind = result.getCode();
                                // Only the code "1" counts as bound. Empty, null or any other code
                                // opens the bind dialog.
                                if (!TextUtils.isEmpty(isBind) && TextUtils.equals("1", isBind)) {

                                    shareInvite();
                                } else {
                                    BindWeChatDialog dialog = BindWeChatDialog.showBindDialog(getSupportFragmentManager(),"必须绑定微信后才可邀请好友");
                                    if (dialog != null) {
                                        dialog.setBindListener(() -> {
                                            loginWeChat();
                                            dialog.dismiss();
                                        });
                                    }
                                }
                            }
                        });
                break;
            case R.id.invite:
                // The selected tab gets color_333 at 17dp and a visible indicator. The other tab
                // gets color_999 at 15dp.
                tvInvite.setTextColor(getColor(R.color.color_333));
                tvInvite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                ivInvite.setVisibility(View.VISIBLE);
                tvRebate.setTextColor(getColor(R.color.color_999));
                tvRebate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                // INVISIBLE keeps the indicator's space in the layout, so the tab row does not
                // shift. The record lists use GONE, and only one is shown at a time.
                ivRebate.setVisibility(View.INVISIBLE);
                rvInviteRecord.setVisibility(View.VISIBLE);
                rvRebateRecord.setVisibility(View.GONE);
                break;
            case R.id.rebate:
                tvRebate.setTextColor(getColor(R.color.color_333));
                tvRebate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                ivRebate.setVisibility(View.VISIBLE);
                tvInvite.setTextColor(getColor(R.color.color_999));
                tvInvite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                ivInvite.setVisibility(View.INVISIBLE);
                rvInviteRecord.setVisibility(View.GONE);
                rvRebateRecord.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_invite_prize;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter. All requests are made directly in the activity.
        return null;
    }
}
