/*
 * Reports the fixed identifier 42 to callers of IdentifiedProvider, with one shared INSTANCE ready
 * for use.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import app.core.IdentifiedProvider;

public class TradeHistoryProvider implements IdentifiedProvider {
    public static final TradeHistoryProvider INSTANCE = new TradeHistoryProvider();

    public TradeHistoryProvider() {
    }

    @Override
    public int getId() {
        return 42;
    }
}
