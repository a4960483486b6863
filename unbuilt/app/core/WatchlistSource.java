package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import kotlin.jvm.functions.Function0;

/**
 * Supplies watchlist screen data along with a factory function.
 */
public interface WatchlistSource {
   Function0 getFactory();

   WatchlistScreenData getScreenData();
}
