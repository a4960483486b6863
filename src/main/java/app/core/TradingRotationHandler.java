/*
 * Exposes trading screen orientation as a Flow, with start and stop methods controlling the
 * handler.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenOrientation;
import kotlinx.coroutines.flow.Flow;

public interface TradingRotationHandler {
   Flow<TradingScreenOrientation> getResult();

   void start();

   void stop();
}
