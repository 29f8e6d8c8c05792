/*
 * Shows one paged, lazily loaded list of messages of a single type and marks messages read when
 * tapped. The type given to the constructor is saved in the arguments, read back when the
 * presenter is created, and used for both the list request and the mark-read call. Taps reach
 * onItemClick(MessageBean) through onItemClick(Object), and each list response goes to the hosting
 * MessageActivity to refresh the tab badges.
 */
package com.fenronix.spring.busy.mine.message;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MessageBean;
import com.fenronix.spring.api.bean.MessageListData;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.http.api.ApiManager;
import com.fenronix.spring.http.api.ApiObserver;

import java.util.List;

public class MessageFragment extends BaseRefreshListXLazyLoadFragment<MessageAdapter, MessageListSource> implements ItemClickListener {

    /**
     * Used both for the list request and for markMessageRead, so reads are reported under the same
     * type that was listed.
     */
    private int msgType;

    /**
     * Needed so the system can recreate the fragment; msgType is then restored from the arguments
     * in createPresenter.
     */
    public MessageFragment() {
    }

    public MessageFragment(int msgType) {
        this.msgType = msgType;
        Bundle args = new Bundle();
        args.putInt("msgType", msgType);
        setArguments(args);
    }

    private void markMessageRead(final MessageBean message) {
        // The request is bound to the view's lifetime. On success the bean is flagged read and the
        // whole list is redrawn so its unread marker goes away; a failure is ignored and the
        // message stays unread, so the next tap sends the request again.
        ApiManager.applyTransformer(ApiManager.getApi().markMessageRead(message.getMsgId(), msgType), bindUntilDestroyView()).subscribe(new ApiObserver<BaseBean>() {
            @Override
            protected void showError(ApiException exception) {
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    message.read();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_decoration;
    }

    protected MessageAdapter createAdapter(List<MultiItemEntity> list) {
        MessageAdapter adapter = new MessageAdapter(list);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected MessageListSource createPresenter() {
        // Reading the argument here restores msgType on a recreated fragment, where the field
        // would still be zero.
        msgType = getArguments().getInt("msgType");
        return new MessageListSource(msgType);
    }

    public void onItemClick(MessageBean bean) {
        if (!bean.isRead()) {
            markMessageRead(bean);
        }
        LogUtils.debug(className, bean.toString());
    }


    @Override
    public void showPageData(List<MultiItemEntity> data, boolean isFirstPage, boolean isRefresh) {
        super.showPageData(data, isFirstPage, isRefresh);

    }

    @Override
    public void showListData(IBaseListData data) {
        if (data instanceof MessageListData) {
            FragmentActivity activity = getActivity();
            // Badges update only when the host is a MessageActivity; in any other host the data is
            // dropped.
            if (activity != null && activity instanceof MessageActivity) {
                MessageActivity messageActivity = (MessageActivity) activity;
                messageActivity.updateTabBadges((MessageListData) data);
            }
        }
    }

    @Override
    public void onItemClick(Object item) {
        onItemClick((MessageBean) item);
    }

    @Override
    protected void lazyLoad() {
        // The first load reuses the retry path.
        onRetry();
    }

    @Override
    public void onItemLongClick(Object item) {

        ItemClickHelper.onItemLongClick(this, item);
    }
}
