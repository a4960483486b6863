/*
 * Contract for turning an account id, an event type and an order into display text.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

public interface EventTextFormatter {
    CharSequence formatCode(int accountId);

    CharSequence formatEventType(EventTypeEnum eventTypeEnum);

    CharSequence formatOrder(OrderTO orderTO);
}
