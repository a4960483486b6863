/*
 * A single-method contract for attaching an object to a given quote-details flow coordinator.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;

public interface QuoteDetailsAttacher {
    void attachTo(QuoteDetailsFlowCoordinatorImpl details);
}
