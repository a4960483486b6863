package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

/**
 * Builds the parts of an InstrumentModel (its order, its entries, their validators and formatters)
 * and supplies the listener used while no other is set.
 */
public interface OrderDataFactory {
    ValueCalculator getCalculator();

    DecimalPriceFormatter getFormatter();

    EditableOrder createOrder(String symbol, InstrumentModel instrument);

    OrderEntry createOrderEntry(InstrumentModel instrument, OrderEntryTypeTO entryType, OrderEntry previous);

    String buildPattern(int fractionDigits);

    int getMode();

    TradingEventListener getDefaultListener();

    void refreshFields(InstrumentModel instrument);

    DetailsValidator createValidator(AbstractOrderEntry entry);
}
