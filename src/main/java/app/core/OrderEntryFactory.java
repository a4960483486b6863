/*
 * Builds order models and order entries for an order editor, and supplies a shared value
 * calculator, price formatter, numeric input pattern and default listener. createOrderEntry picks
 * a concrete entry class from the entry type. Cash, trailing and OCO types return at once. MARKET,
 * STOP and MARKET_STRICT go through createStopEntry. Strict stop, strict limit, limit and close
 * each map to one class, and any other type throws. For all the non-immediate branches, quantity
 * is copied from the previous entry unless that entry is an EmptyOrderData.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public class OrderEntryFactory implements OrderDataFactory {
    /**
     * Shared by every factory instance; it is assigned once, to a no-op listener, in the static
     * initializer below.
     */
    public static final TradingEventListener DEFAULT_LISTENER;
    public final ValueCalculator
            calculator;
    public final DecimalPriceFormatter formatter;

    public OrderEntryFactory() {
        // Both creators are public and non-final and are called from the constructor, so a
        // subclass override runs before that subclass's own field initializers have run.
        this.calculator = createDefaultCalculator();
        this.formatter = createDefaultFormatter();
    }

    /**
     * MARKET, STOP and MARKET_STRICT count as stop types; those three go to createStopEntry.
     */
    public final boolean isStopType(OrderEntryTypeEnum type) {
        // Each check calls equals on the enum constant, so a null type returns false at every step
        // instead of throwing.
        if(OrderEntryTypeEnum.MARKET.equals(type)) {
            return true;
        }
        else if(OrderEntryTypeEnum.STOP.equals(type)) {
            return true;
        }
        else {
            return OrderEntryTypeEnum.MARKET_STRICT.equals(type);
        }
    }

    @Override
    public ValueCalculator getCalculator() {
        return this.calculator;
    }

    @Override
    public DecimalPriceFormatter getFormatter() {
        return this.formatter;
    }

    @Override
    public EditableOrder createOrder(String symbol, InstrumentModel instrument) {
        // Each call returns a new OrderEditorModel; models are not cached or shared.
        return new OrderEditorModel(symbol, instrument);
    }

    @Override
    public OrderEntry createOrderEntry(InstrumentModel instrument, OrderEntryTypeTO
                                                                  entryType,
                                        OrderEntry previous) {
        // Cash, trailing and OCO entries return at once and never copy quantity from the
        // previous entry.
        if(entryType.getType().equals(OrderEntryTypeEnum.CASH_MARKET)) {
            return new SimpleOrderEntry(instrument, entryType);
        }

        if(entryType.getType().equals(OrderEntryTypeEnum.CASH_LIMIT)) {
            return new LimitCashOrder(instrument, entryType);
        }

        if(entryType.getType().equals(OrderEntryTypeEnum.CASH_STOP)) {
            return new StopCashOrder(instrument, entryType);
        }

        if(entryType.getType().equals(OrderEntryTypeEnum.TRAIL_STOP)) {
            return new TrailingOrderEntry(instrument, entryType);
        }

        if(entryType.getType().equals(OrderEntryTypeEnum.OCO)) {
            return new OcoOrderEntry(instrument, entryType);
        }

        // The final else throws, so entry is always non-null once this chain completes.
        AbstractOrderEntry entry = null;
        // The stop check must come first: it covers MARKET, STOP and MARKET_STRICT before the
        // plain type checks.
        if(this.isStopType(entryType.getType())) {
            // createStopEntry returns a ProtectedOrderEditor, which is assigned here to an
            // AbstractOrderEntry variable.
            entry = this.createStopEntry(instrument, entryType);
        }
        else if(OrderEntryTypeEnum.STOP_STRICT.equals(entryType.getType())) {
            entry = new SlBasePriceOrder(instrument);
        }
        else if(OrderEntryTypeEnum.LIMIT_STRICT.equals(entryType.getType())) {
            entry = new LimitAttachOrder(instrument);
        }
        else if(OrderEntryTypeEnum.LIMIT.equals(entryType.getType())) {
            entry = new LimitOrderEntry(instrument);
        }
        else if(OrderEntryTypeEnum.CLOSE.equals(entryType.getType())) {
            entry = new CloseOrderData(instrument);
        }
        else {
            // Reached for any type not handled above, including a null type, because every check
            // in this chain is null-safe.
            throw new IllegalStateException("Unknown order type");
        }

        // instanceof is false for null, so a null previous still reaches copyQuantityFrom, and
        // only an EmptyOrderData skips the copy.
        if(!(previous instanceof EmptyOrderData)) {
            entry.copyQuantityFrom(previous);
        }

        return entry;
    }

    @Override
    public String buildPattern(int fractionDigits) {
        // Accepts an optional sign, up to 8 integer digits, and an optional separator from
        // getDecimalSeparator with up to fractionDigits digits; with 2, "+12" and "12" + separator +
        // "50" match.
        return "^[-+]?[0-9]{0,8}(\\" + this.formatter.getDecimalSeparator() + "[0-9]{0," +
            fractionDigits + "})?$";
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public TradingEventListener getDefaultListener() {
        return DEFAULT_LISTENER;
    }

    @Override
    public void refreshFields(InstrumentModel instrument) {
        // The cast throws ClassCastException if the state is some other type; a null state is
        // skipped silently.
        AbstractOrderEntry entry = (AbstractOrderEntry)instrument.getState();
        if(entry != null) {
            entry.refreshFields();
        }
    }

    @Override
    public DetailsValidator createValidator(AbstractOrderEntry entry) {
        // Returns a new validator bound to the given entry on each call.
        return new OrderValidationState(entry);
    }

    static {
        DEFAULT_LISTENER = new NoOpTradingEventListener();
    }

    public DecimalPriceFormatter createDefaultFormatter() {
        return new PriceFormatterImpl();
    }

    public ValueCalculator createDefaultCalculator() {
        return new ValueCalculatorImpl();
    }

    /**
     * Anything that is neither MARKET nor STOP gets a GenericOrderEditor.
     */
    public ProtectedOrderEditor createStopEntry(InstrumentModel
                                                                  instrument,
                                                    OrderEntryTypeTO entryType) {
        // When called from createOrderEntry, MARKET gets MarketOrderEntry, STOP gets
        // StopLimitOrderEntry, and the remaining stop type, MARKET_STRICT, falls through to
        // GenericOrderEditor.
        if(OrderEntryTypeEnum.MARKET.equals(entryType.getType())) {
            return new MarketOrderEntry(instrument, entryType);
        }

        return OrderEntryTypeEnum.STOP.equals(entryType.getType()) ?
            new StopLimitOrderEntry(instrument, entryType) : new GenericOrderEditor(instrument,
            entryType);
    }
}
