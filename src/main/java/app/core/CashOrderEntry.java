package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Holds five linked decimal fields for a cash order. The orderMode toggle picks which funds and
 * zero rule apply.
 */
public abstract class CashOrderEntry extends AbstractOrderEntry {
    public FieldValue limitValue;
    public long primaryAmount;
    public FieldValue priceValue;
    public FieldValue quantityValue;
    public long secondaryAmount;
    public FieldValue stopValue;
    public FieldValue totalValue;
    public Toggleable orderMode;

    public CashOrderEntry(InstrumentModel model, OrderEntryTypeTO typeTO) {
        super(model, typeTO);
        final int mode = getModel().getFactory().getMode();
        // Capped by the price scale. Both patterns use the smaller of the two precisions.
        final int minPrecision = Math.min(getMinPrecision(), getPriceScale());
        final int minPrecision2 = Math.min(getMinPrecision(), getDecimalDigits());
        totalValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new TotalValueListener(model, this), getMaxDecimals());
        quantityValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new QuantityValueListener(model, this), getPattern(minPrecision2), getPattern(minPrecision), minPrecision2, minPrecision);
        // Same inputs as quantityValue, but with the two patterns and precisions in swapped order.
        priceValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new PriceValueListener(model, this), getPattern(minPrecision), getPattern(minPrecision2), minPrecision, minPrecision2);
        limitValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new LimitValueListener(model, this), getMaxDecimals());
        stopValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new StopValueListener(model, this), getModel().getFactory().buildPattern(getDecimalDigits()), getDecimalDigits());
        orderMode = new ToggleBinding(model, this, true);
        totalValue.linkTo(quantityValue, priceValue);
        limitValue.linkTo(quantityValue, totalValue, priceValue);
    }

    /**
     * Digits implied by the size increment. For example, 0.01 gives -log10 = 2 and 0.001 gives 3.
     * Increments above 1 give negative values.
     */
    public final int getMinPrecision() {
        return (int) (-Math.log10(Decimal.toDouble(getModel().getValidationDetails().getMinIncrement())));
    }

    public final int getPriceScale() {
        return getDecimalDigits();
    }

    public final int getMaxDecimals() {
        return getAccountScale(2);
    }

    @Override
    public boolean isZeroAllowed() {
        // Tied to the orderMode toggle. It also picks primaryAmount over secondaryAmount.
        return orderMode.isEnabled();
    }

    @Override
    public boolean isValidated() {
        return !quantityValue.getValue().hasError() && !priceValue.getValue().hasError() && !stopValue.getValue().hasError();
    }

    public FieldErrorFormatter createErrorFormatter() {
        return new FieldBoundErrorMessages(getModel(), this, quantityValue, stopValue, priceValue, getScale());
    }

    /**
     * The cash form's own quantity (quantityValue, the amount spent), not the entry's quantity
     * field that getQuantityText formats.
     */
    public String getCashQuantityText() {
        return quantityValue.getStringValue();
    }

    public ValueFormat getQuantityFormat() {
        return quantityValue.getValue().getFormat();
    }

    public String getPriceText() {
        return priceValue.getStringValue();
    }

    public ValueFormat getPriceFormat() {
        return priceValue.getValue().getFormat();
    }

    /**
     * The amount of the cash form's quantity (quantityValue), not the entry's quantity field that
     * getQuantityValue reads.
     */
    public long getCashQuantityValue() {
        return quantityValue.getAmount();
    }

    public long getPriceValue() {
        return priceValue.getAmount();
    }

    public long getLimitValue() {
        return limitValue.getAmount();
    }

    public long getTotalValue() {
        return totalValue.getAmount();
    }

    public long getActiveAmount() {
        return isZeroAllowed() ? primaryAmount : secondaryAmount;
    }

    public long getInactiveAmount() {
        return isZeroAllowed() ? secondaryAmount : primaryAmount;
    }

    @Override
    public void applyValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        // A late reply to a request sent before this entry was set carries other params: skipped.
        if (!(orderValidationParamsTO instanceof AbstractCashOrderValidationParamsTO))
            return;
        final AbstractCashOrderValidationParamsTO cashParams = (AbstractCashOrderValidationParamsTO) orderValidationParamsTO;
        stopValue.applyValidation(cashParams.getPrice(), isZeroAllowed(), true);
        quantityValue.applyValidation(cashParams.getSpend(), isZeroAllowed(), false);
        priceValue.applyValidation(cashParams.getReceive(), isZeroAllowed(), false);
        totalValue.applyValidation(cashParams.getFee(), isZeroAllowed(), true);
        limitValue.applyValidation(cashParams.getTotalSpend(), isZeroAllowed(), true);
        // Base-currency funds go into primaryAmount and quote-currency funds into secondaryAmount.
        primaryAmount = cashParams.getAvailableFundsBaseCurrency();
        secondaryAmount = cashParams.getAvailableFundsQuoteCurrency();
        fillLinked();
    }

    /** Whether the spend was typed last (the receive follows it), or the receive (the spend follows). */
    public boolean spendTyped = true;

    /**
     * Fills the amount not typed from the typed one at the order price (stopValue): the base
     * currency amount times the price is the quote currency amount.
     */
    public void fillLinked() {
        FieldValue from = spendTyped ? quantityValue : priceValue, to = spendTyped ? priceValue : quantityValue;
        double price = Decimal.toDouble(stopValue.getAmount()), amount = Decimal.toDouble(from.getAmount());
        // a sell (zero allowed) spends the base currency, a buy the quote currency
        double value = isZeroAllowed() == spendTyped ? amount * price : amount / price;
        int scale = to.getValue().getScale();
        to.getValue().setValue(price > 0 && amount > 0 ? Decimal.fromDoubleBounded(value, 0, scale) : 0L, isZeroAllowed() ? 0 : 1);
    }

    @Override
    public SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Always null for this entry type.
        return null;
    }

    @Override
    public boolean isValid() {
        return isValidated();
    }

    public final void resetQuantityFields() {
        // Clears the quantity (the stop is kept), then relinks, so a new price starts from fresh
        // dependents.
        quantityValue.getValue().reset();
        quantityValue.linkTo(priceValue, stopValue);
        totalValue.linkTo(quantityValue, priceValue);
        limitValue.linkTo(quantityValue, priceValue);
    }

    public final void resetPriceFields() {
        priceValue.getValue().reset();
        priceValue.linkTo(quantityValue, stopValue);
        totalValue.linkTo(quantityValue, priceValue);
        limitValue.linkTo(quantityValue, priceValue);
    }

    public void setCashMode(boolean sell) {
        // Does nothing when the mode already matches.
        if (sell != isZeroAllowed()) {
            // Price text is read before the toggle and mode changes, then entered again as
            // quantity text under the new mode.
            String stringValue = priceValue.getStringValue();
            orderMode.setEnabled(sell);
            stopValue.setMode(sell);
            quantityValue.setMode(sell);
            priceValue.setMode(sell);
            totalValue.setMode(sell);
            limitValue.setMode(sell);
            setQuantityText(stringValue);
            quantityValue.update();
        }
    }

    public void setPriceText(String text) {
        resetQuantityFields();
        // Set after the reset so the new links apply. Listeners are notified last.
        priceValue.setText(text, isZeroAllowed());
        spendTyped = false;
        fillLinked();
        getModel().refresh();
    }

    public void setQuantityText(String text) {
        resetPriceFields();
        quantityValue.setText(text, isZeroAllowed());
        spendTyped = true;
        fillLinked();
        getModel().refresh();
    }

    /** The order mode as OrderEntryRepo reads it: on for a sell (the base currency is spent). */
    public boolean isEnabled() {
        return isZeroAllowed();
    }

    public void setEnabled(boolean enabled) {
        setCashMode(enabled);
    }

    public String getSpend() {
        return getCashQuantityText();
    }

    public void setSpend(String spend) {
        setQuantityText(spend);
    }

    public String getReceive() {
        return getPriceText();
    }

    public void setReceive(String receive) {
        setPriceText(receive);
    }

    /**
     * The order as the server's template: the base currency amount (spent on a sell, received on a
     * buy), the side and the price field.
     */
    public OrderTemplateTO toTemplate(PricedOrderTemplateTO template) {
        template.setQuantity(isZeroAllowed() ? getCashQuantityValue() : getPriceValue());
        template.setOperation(isZeroAllowed() ? OrderOperationEnum.SELL : OrderOperationEnum.BUY);
        template.setPrice(stopValue.getAmount());
        return template;
    }
}
