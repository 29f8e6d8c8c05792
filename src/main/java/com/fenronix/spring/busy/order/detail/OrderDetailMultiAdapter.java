package com.fenronix.spring.busy.order.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.order.detail.action.ButtonProvider;
import com.fenronix.spring.busy.order.detail.action.ContactProvider;
import com.fenronix.spring.busy.order.detail.action.DetailRowProvider;
import com.fenronix.spring.busy.order.detail.action.EmptyProvider;
import com.fenronix.spring.busy.order.detail.action.FooterProvider;
import com.fenronix.spring.busy.order.detail.action.ImageProvider;
import com.fenronix.spring.busy.order.detail.action.KeyValueProvider;
import com.fenronix.spring.busy.order.detail.action.NoteProvider;
import com.fenronix.spring.busy.order.detail.action.OrderSummaryProvider;
import com.fenronix.spring.busy.order.detail.action.StatusItemProvider;
import com.fenronix.spring.busy.order.detail.action.StrikeTextProvider;
import com.fenronix.spring.busy.order.detail.action.TextProvider;
import com.fenronix.spring.busy.order.detail.action.TicketProvider;
import com.fenronix.spring.busy.order.detail.action.TitleProvider;

import java.util.List;

/**
 * Order detail list. Each item type is drawn by one of the providers registered below. A new item
 * type needs its provider added there.
 */
public class OrderDetailMultiAdapter extends BaseMultiItemAdapter {

    protected OrderDetailView view;

    public OrderDetailMultiAdapter(List<MultiItemEntity> list, OrderDetailView view) {
        super(list);
        this.view = view;
    }

    /**
     * Only providers built with view receive the screen callbacks. The others get just the
     * adapter. Keep view set before registration runs, or those providers hold null.
     */
    @Override
    public void registerItemProvider() {
        addItemProvider(new StatusItemProvider(this));
        addItemProvider(new ButtonProvider(this, view));
        addItemProvider(new NoteProvider(this));
        addItemProvider(new ImageProvider(this));
        addItemProvider(new TitleProvider(this));
        addItemProvider(new KeyValueProvider(this));
        addItemProvider(new StrikeTextProvider(this));
        addItemProvider(new EmptyProvider(this));
        addItemProvider(new OrderSummaryProvider(this, view));
        addItemProvider(new TicketProvider(this, view));
        addItemProvider(new DetailRowProvider(this, view));
        addItemProvider(new ContactProvider(this, view));
        addItemProvider(new FooterProvider(this, view));
        addItemProvider(new TextProvider(this));
    }
}
