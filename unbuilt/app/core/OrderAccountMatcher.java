/*
 * Finds an order inside an order response by account and order id.
 */
package app.core;

import android.util.Pair;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

public class OrderAccountMatcher extends BaseDataModel {
    public final ValueHolder placeholderPair = new ValueHolder(new Pair("", ""));

    public OrderAccountMatcher(DataHost dataHost) {
        super(dataHost);
    }

    // Returns the first account/order pair with matching account keys and the given order id;
    // both halves are null when nothing matches.
    public static ObjectPair findAccountAndOrder(final String orderId, OrderResponseTO response, List accounts) {
        // Accounts form the outer loop, so when several accounts match, the first in list order
        // wins. An empty account list or an empty order list gives the null pair.
        for (AccountTO account : (List<AccountTO>) accounts) {
            for (OrderTO order : (ListTO<OrderTO>) response.getOrders()) {
                if (order.getAccountKey().getId() == account.getKey().getId() && order.getOrderId().equals(orderId)) {
                    return new ObjectPair(account, order);
                }
            }
        }
        return new ObjectPair(null, null);
    }
}
