package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

/**
 * Filter checked against both orders and positions.
 */
public interface OrderPositionFilter {
    boolean matchesOrder(OrderTO orderTO);

    boolean matchesPosition(PositionTO positionTO);
}
