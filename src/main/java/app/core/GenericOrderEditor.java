package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

/** A market order of any other market type (MARKET_STRICT...): the market entry for that type. */
public class GenericOrderEditor extends MarketOrderEntry {
    public GenericOrderEditor(InstrumentModel model, OrderEntryTypeTO type) {
        super(model, type);
    }

    @Override
    public boolean isSupported(OrderEntryTypeTO type) {
        return true;
    }
}
