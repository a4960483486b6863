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

/**
 * Each key pairs a provider with a name string. MINI_CHARTS and MINI_CHART_DETAILS share
 * MiniChartProvider.INSTANCE and differ only by name, so the name alone tells them apart.
 * POSITIONS_CLOSE_BY uses DEFAULT_INSTANCE and CLOSE_BY_QUOTE a lowercase instance field instead
 * of INSTANCE. Changing a name string changes the key.
 */
public abstract class ConfigKeys {
    public static final ConfigKey POSITIONS               = new ConfigKey(PositionProvider.INSTANCE,                 "positions");
    public static final ConfigKey ORDERS                  = new ConfigKey(OrderProvider.INSTANCE,                    "orders");
    public static final ConfigKey ACCOUNTS                = new ConfigKey(AccountProvider.INSTANCE,                  "accounts");
    public static final ConfigKey AGGREGATED_POSITIONS    = new ConfigKey(AggregatedPositionProvider.INSTANCE,       "aggregated_positions");
    public static final ConfigKey AGGREGATED_ORDERS       = new ConfigKey(AggregatedOrderProvider.INSTANCE,          "aggregated_orders");
    public static final ConfigKey MINI_CHARTS             = new ConfigKey(MiniChartProvider.INSTANCE,                "minicharts");
    public static final ConfigKey MINI_CHART_DETAILS      = new ConfigKey(MiniChartProvider.INSTANCE,                "minicharts_details");
    public static final ConfigKey INSTRUMENTS             = new ConfigKey(InstrumentProvider.INSTANCE,               "instruments");
    public static final ConfigKey POSITIONS_CLOSE_BY      = new ConfigKey(PositionCloseByProvider.DEFAULT_INSTANCE,  "positions_close_by");
    public static final ConfigKey WATCHLISTS              = new ConfigKey(WatchlistsProvider.INSTANCE,               "watchlists");
    public static final ConfigKey WATCHLISTS_WITH_CONTENT = new ConfigKey(WatchlistContentProvider.INSTANCE,         "watchlists_with_content");
    public static final ConfigKey CLOSE_BY_QUOTE          = new ConfigKey(SingleQuoteProvider.instance,              "close_by_quote");
}
