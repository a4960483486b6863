package app.core;

import com.fenvetro.aurora.mobile.model.order.Order;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Exposes a channel source through getRepository.
 */
public interface ResourceProvider {
    Flow<List<Order>> getRepository();
}
