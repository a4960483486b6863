/*
 * Immutable UI event carrying an order edited from the chart: its id, the Order, a time value, a
 * price type and extras. It dispatches itself to EventVisitor.visitChartOrderEdit, and accept
 * returns the visitor's boolean result.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import core.EventVisitor;
import core.OrderExtras;
import core.Order;
import core.PriceType;

public class ChartOrderEditEvent extends AbstractUIEvent {

    /**
     * The fields are public and final, so the getters below return the same values as direct field
     * access.
     */
    public final int orderId;
    public final Order order;
    public final long time;
    public final PriceType priceType;
    public final OrderExtras extras;

    public ChartOrderEditEvent(Object source, int orderId, Order order, long time, PriceType priceType, OrderExtras extras) {
        super(source);
        this.orderId = orderId;
        this.order = order;
        this.time = time;
        this.priceType = priceType;
        this.extras = extras;
    }

    @Override
    public boolean accept(EventVisitor eventVisitor) {
        return eventVisitor.visitChartOrderEdit(this);
    }

    public int getOrderId() {
        return orderId;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public Order getOrder() {
        return order;
    }

    public long getTime() {
        return time;
    }

    public OrderExtras getExtras() {
        return extras;
    }
}
