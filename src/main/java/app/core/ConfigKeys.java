/*
 * Declares fixed FeedKey constants, each pairing a provider singleton with a string name. The
 * class is abstract and holds only these static fields, so callers read the keys directly without
 * creating an instance. Several keys share a provider and differ only in their names.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountProvider;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentProvider;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderProvider;
import com.fenvetro.mobile.dxplatform.api.order.OrderProvider;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionProvider;
import com.fenvetro.mobile.dxplatform.api.position.PositionProvider;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByProvider;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistContentProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider;

public abstract class ConfigKeys {
    public static final FeedKey POSITIONS               = new FeedKey(PositionProvider.INSTANCE,                 "positions");
    public static final FeedKey ORDERS                  = new FeedKey(OrderProvider.INSTANCE,                    "orders");
    public static final FeedKey ACCOUNTS                = new FeedKey(AccountProvider.INSTANCE,                  "accounts");
    public static final FeedKey AGGREGATED_POSITIONS    = new FeedKey(AggregatedPositionProvider.INSTANCE,       "aggregated_positions");
    public static final FeedKey AGGREGATED_ORDERS       = new FeedKey(AggregatedOrderProvider.INSTANCE,          "aggregated_orders");
    public static final FeedKey MINI_CHARTS             = new FeedKey(MiniChartProvider.INSTANCE,                "minicharts");
    /**
     * Uses the same provider as MINI_CHARTS, so only the name tells these two keys apart.
     */
    public static final FeedKey MINI_CHART_DETAILS      = new FeedKey(MiniChartProvider.INSTANCE,                "minicharts_details");
    public static final FeedKey INSTRUMENTS             = new FeedKey(InstrumentProvider.INSTANCE,               "instruments");
    /**
     * Takes the provider's DEFAULT_INSTANCE field, unlike the other keys, which read an INSTANCE
     * or instance field.
     */
    public static final FeedKey POSITIONS_CLOSE_BY      = new FeedKey(PositionCloseByProvider.DEFAULT_INSTANCE,  "positions_close_by");
    public static final FeedKey WATCHLISTS              = new FeedKey(WatchlistsProvider.INSTANCE,               "watchlists");
    public static final FeedKey WATCHLISTS_WITH_CONTENT = new FeedKey(WatchlistContentProvider.INSTANCE,         "watchlists_with_content");
    /**
     * CLOSE_BY_QUOTE and SYMBOL both wrap the same SingleQuoteProvider instance and differ only by
     * name.
     */
    public static final FeedKey CLOSE_BY_QUOTE          = new FeedKey(SingleQuoteProvider.instance,              "close_by_quote");
    public static final FeedKey SYMBOL                  = new FeedKey(SingleQuoteProvider.instance,              "symbol");
}
