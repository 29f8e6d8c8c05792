/*
 * Routes a JumpTarget to a screen. jump switches on the first-level action and starts the matching
 * activity. First action 7 goes to jumpByCategory, which switches on the second-level action, and
 * first action 31 goes to jumpToListPage. Values that match no case are ignored without error. One
 * shared instance is created lazily by getInstance; the class holds no other state, so calls can
 * come in any order.
 */
package com.fenronix.spring.jump;

import android.content.Context;

import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.discover.DiscoverDetailActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.list.HotelListActivity;
import com.fenronix.spring.busy.meeting.MeetingDoorActivity;
import com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.SurplusLimitListActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.LimitBuyListActivity;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewSwipeRefreshListActivity;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.busy.rank.RankActivity;
import com.fenronix.spring.busy.shopping.ShoppingListActivity;
import com.fenronix.spring.busy.spring.free.SpringFreeListActivity;
import com.fenronix.spring.busy.spring.list.SpringListActivity;
import com.fenronix.spring.util.LoginManager;

import java.util.HashMap;

/**
 *  跳转帮助类
 *  
 */
public class JumpHelper {
    /**
     * volatile makes the fully built instance visible to threads that read it in the unlocked
     * first check of getInstance.
     */
    private static volatile JumpHelper instance;

    private JumpHelper() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two threads that both saw null from each creating one.
     */
    public static JumpHelper getInstance() {
        if (instance == null) {
            synchronized (JumpHelper.class) {
                if (instance == null) {
                    instance = new JumpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Handles second-level actions for first action 7. Unknown values do nothing.
     */
    private void jumpByCategory(Context context, int category, String jumpId) {
        switch (category) {
            case 2:
                HotelListActivity.start(context, "", false);
                break;
            case 7:
                SpringFreeListActivity.launch(context, "", false);
                break;
            case 1:
                SpringListActivity.launch(context, "", false);
                break;
            case 6:

                VipCardActivity.start(null, context);
                break;
            case 10:
                // Category 10 goes through the login check; the ContextCallback built from the
                // same context opens InvitePrizeActivity when the login flow finishes.
                LoginManager.instance.requireLogin(context, new ContextCallback(context));
                break;
            case 11:
                DiscoverDetailActivity.launch(context, jumpId);
                break;
            case 3:
                BaseActivity.startNewTask(context, MeetingDoorActivity.class);
                break;
            case 4:
                BaseActivity.startNewTask(context, CouponPoolActivity.class);
                break;
            case 9:
                RankActivity.start(context, jumpId);
                break;
            case 5:
                // Same H5Activity target as first action 5, but with a fixed non-empty third
                // argument instead of the empty string.
                H5Activity.start(context, jumpId, "金汤奖");
                break;
            default:
                break;
        }
    }

    /**
     * 跳转开始
     *
     * @param jumpTarget 跳转目标
     */
    public void jump(Context context, JumpTarget jumpTarget) {
        // The target's getters are read before the switch, so a null jumpTarget throws
        // NullPointerException here.
        LogUtils.debug("JumpHelper", "jump type=" + jumpTarget.getJumpFirstAction()
                + "  category=" + jumpTarget.getJumpAction() + " id=" + jumpTarget.getJumpId());
        // Example: new JumpItem(7, 9, "12") reaches case 7, then jumpByCategory case 9, which
        // calls RankActivity.start(context, "12").
        switch (jumpTarget.getJumpFirstAction()) {
            case 4: // --> 酒店
                // First actions 4 and 6 open the same hotel detail with jumpId and differ only in
                // the last argument: 4 here, 1 for case 6.
                HotelDetailActivity.startHotelDetail(context, jumpTarget.getJumpId(), 4);
                break;
            case 5: // --> H5
                H5Activity.start(context, jumpTarget.getJumpId(), "");
                break;
            case 31:
                // jumpToListPage with type 2 starts LimitBuyListActivity as a new task.
                jumpToListPage(context, 2);
                break;
            case 30:
                MainActivity.startWithPage(context, 2);
                break;
            case 6:
                HotelDetailActivity.startHotelDetail(context, jumpTarget.getJumpId(), 1);
                break;
            case 1:
                // getExtra can return null (JumpItem's always does, through JumpExtras), and then
                // hotelId stays null and is passed on as is.
                HashMap<String, String> extra = jumpTarget.getExtra();
                String hotelId = extra != null ? extra.get("hotel_id") : null;
                ActivitySkuActivity.start(context, jumpTarget.getJumpId(), true, hotelId);
                break;
            case 8:
                ShoppingListActivity.start(context);
                break;
            case 7:
                jumpByCategory(context, jumpTarget.getJumpAction(), jumpTarget.getJumpId());
                break;
            default:
                break;
        }
    }

    /**
     * @param activityType 活动类型
     */
    public void jumpToListPage(Context context, int activityType) {
        // cls stays null for any type other than 1, 2 or 21, and the check below then starts
        // nothing; for example, type 21 opens SurplusLimitListActivity.
        Class<? extends BaseActivity> cls = null;
        switch (activityType) {
            case 1:
                cls = PreviewSwipeRefreshListActivity.class;
                break;
            case 2:
                cls = LimitBuyListActivity.class;//限时抢购
                break;
            case 21:
                cls = SurplusLimitListActivity.class;
                break;
        }
        if (cls != null) {
            BaseActivity.startNewTask(context, cls);
        }
    }
}
