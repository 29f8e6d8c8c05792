/*
 * Hosts a two-tab message screen: a tab layout drives a swipeable pager holding one message list
 * fragment per tab, system messages first and personal messages second. Each tab's badge view is
 * moved to the right edge, and the fragments call updateTabBadges with the counts from their list
 * responses to show or hide those badges. The screen has no presenter of its own; loading is done
 * by the fragments.
 */
package com.fenronix.spring.busy.mine.message;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.SimpleSlidingTabLayout;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.widget.MsgView;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MessageListData;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

import java.util.ArrayList;

public class MessageActivity extends BaseSwipeBackActivity {

    @BindView(R.id.message_tab_layout)
    SimpleSlidingTabLayout messageTabLayout;
    @BindView(R.id.sliding_view_pager)
    SlidingViewPager slidingViewPager;

    private void positionBadge(MsgView msgView) {
        // The cast requires the badge to carry RelativeLayout parameters; the badge is pinned to
        // the parent's right edge with a 60dp margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = (int) DensityUtils.dp2px(60.0f);
        msgView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("消息");
        setEmptyImage(R.mipmap.icon_news_screen);

        ArrayList<TabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("系统消息"));
        tabs.add(new TabEntity("个人消息"));

        // message types: 2 = system, 1 = personal
        ArrayList fragments = new ArrayList<>();
        fragments.add(new MessageFragment(2));
        fragments.add(new MessageFragment(1));

        // Fragment order must match tab order: index 0 is the system tab and index 1 the personal
        // tab, which updateTabBadges relies on.
        messageTabLayout.setViewPager(slidingViewPager, getSupportFragmentManager(), fragments, tabs);
        MsgView systemMsgTip = messageTabLayout.getMsgView(0);
        positionBadge(systemMsgTip);
        MsgView personalMsgTip = messageTabLayout.getMsgView(1);
        positionBadge(personalMsgTip);
    }

    @Override
    protected void onCountDownFinished() {
    }


    public void updateTabBadges(MessageListData data) {
        if (data.getSystemCount() > 0) {
            messageTabLayout.showDot(0);
        } else {
            messageTabLayout.hideMsg(0);
        }
        if (data.getUserCount() > 0) {
            messageTabLayout.showDot(1);
        } else {
            messageTabLayout.hideMsg(1);
        }
    }
}
