/*
 * Callback contract for receiving an instrument details widget that should be shown.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget;

public interface InstrumentDetailsListener {

  void showInstrumentDetails(InstrumentDetailsWidget details);
}
