/*
 * Renders the order detail list, where each entry is a MultiItemEntity drawn by one registered
 * item provider. registerItemProvider registers fourteen providers. Six of them (button, summary,
 * ticket, detail row, contact and footer) also receive the OrderDetailView, so actions from those
 * rows can reach the screen. The other eight get only the adapter. The view field is protected, so
 * a subclass that overrides registration can pass it to its own providers.
 */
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
import com.fenronix.spring.busy.order.detail.action.HeaderProvider;
import com.fenronix.spring.busy.order.detail.action.OrderSummaryProvider;
import com.fenronix.spring.busy.order.detail.action.StatusItemProvider;
import com.fenronix.spring.busy.order.detail.action.StrikeTextProvider;
import com.fenronix.spring.busy.order.detail.action.TextProvider;
import com.fenronix.spring.busy.order.detail.action.TicketProvider;
import com.fenronix.spring.busy.order.detail.action.TitleProvider;

import java.util.List;

public class OrderDetailMultiAdapter extends BaseMultiItemAdapter {

    protected OrderDetailView view;

    /**
     * The list is handed to the base adapter unchanged; the view is kept for the providers
     * registered below.
     */
    public OrderDetailMultiAdapter(List<MultiItemEntity> list, OrderDetailView view) {
        super(list);
        this.view = view;
    }

    /**
     * Every row type the list can hold needs a provider registered here; a provider that must call
     * back to the screen has to be given view.
     */
    @Override
    public void registerItemProvider() {
        registerProvider(new StatusItemProvider(this));
        registerProvider(new ButtonProvider(this, view));
        registerProvider(new HeaderProvider(this));
        registerProvider(new ImageProvider(this));
        registerProvider(new TitleProvider(this));
        registerProvider(new KeyValueProvider(this));
        registerProvider(new StrikeTextProvider(this));
        registerProvider(new EmptyProvider(this));
        registerProvider(new OrderSummaryProvider(this, view));
        registerProvider(new TicketProvider(this, view));
        registerProvider(new DetailRowProvider(this, view));
        registerProvider(new ContactProvider(this, view));
        registerProvider(new FooterProvider(this, view));
        registerProvider(new TextProvider(this));
    }
}
