/*
 * Supplies the watchlist screen data together with a Kotlin no-argument callback to run on
 * confirm.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface WatchlistSource {
   Function0<Unit> getOnConfirm();

   WatchlistScreenData getWatchlist();
}
