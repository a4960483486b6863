package app.core;

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData;
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData;
import io.reactivex.Observable;

/**
 * Subscription that can be started, have listeners added and removed
 * and that reports its state and updates.
 */
public interface ManagedSubscription extends TradingEventListener {
    /**
     * Subscription whose lifecycle is start, then add or remove listeners, then dispose. State
     * and updates come as streams.
     */
    void start();

    void removeListener(TradingEventListener listener);

    void addListener(TradingEventListener listener);

    boolean isAvailable(AbstractOrderEntry order);

    Observable<PositionData> getState();

    Observable<AccountData> getUpdates();

    void dispose();
}
