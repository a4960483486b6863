/*
 * Single-method receiver for an ExDividendsWidget instance handed in by its caller.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget;

public interface DividendsWidgetListener {
    void setWidget(ExDividendsWidget exDividendsWidget);
}
