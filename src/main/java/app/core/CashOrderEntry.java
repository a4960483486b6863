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
    public FieldValue totalSpendValue;
    public long primaryAmount;
    public FieldValue receiveValue;
    public FieldValue spendValue;
    public long secondaryAmount;
    public FieldValue priceValue;
    public FieldValue feeValue;
    public Toggleable orderMode;

    public CashOrderEntry(InstrumentModel model, OrderEntryTypeTO typeTO) {
        super(model, typeTO);
        final int mode = getModel().getFactory().getMode();
        // Capped by the price scale. Both patterns use the smaller of the two precisions.
        final int minPrecision = Math.min(getMinPrecision(), getPriceScale());
        final int minPrecision2 = Math.min(getMinPrecision(), getDecimalDigits());
        feeValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new TotalValueListener(model, this), getMaxDecimals());
        spendValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new SpendValueListener(model, this), getPattern(minPrecision2), getPattern(minPrecision), minPrecision2, minPrecision);
        // Same inputs as spendValue, but with the two patterns and precisions in swapped order.
        receiveValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new ReceiveValueListener(model, this), getPattern(minPrecision), getPattern(minPrecision2), minPrecision, minPrecision2);
        totalSpendValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new TotalSpendValueListener(model, this), getMaxDecimals());
        priceValue = new DecimalFieldValue(getFormatter(), mode, getValidator(), new PriceValueListener(model, this), getModel().getFactory().buildPattern(getDecimalDigits()), getDecimalDigits());
        orderMode = new ToggleBinding(model, this, true);
        feeValue.linkTo(spendValue, receiveValue);
        totalSpendValue.linkTo(spendValue, feeValue, receiveValue);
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
        return !spendValue.getValue().hasError() && !receiveValue.getValue().hasError() && !priceValue.getValue().hasError();
    }

    public FieldErrorFormatter createErrorFormatter() {
        return new FieldBoundErrorMessages(getModel(), this, spendValue, priceValue, receiveValue, getScale());
    }

    public String getSpendText() {
        return spendValue.getStringValue();
    }

    public ValueFormat getSpendFormat() {
        return spendValue.getValue().getFormat();
    }

    public String getReceiveText() {
        return receiveValue.getStringValue();
    }

    public ValueFormat getReceiveFormat() {
        return receiveValue.getValue().getFormat();
    }

    public long getSpendAmount() {
        return spendValue.getAmount();
    }

    public long getReceiveAmount() {
        return receiveValue.getAmount();
    }

    public long getTotalSpendAmount() {
        return totalSpendValue.getAmount();
    }

    public long getFeeAmount() {
        return feeValue.getAmount();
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
        priceValue.applyValidation(cashParams.getPrice(), isZeroAllowed(), true);
        spendValue.applyValidation(cashParams.getSpend(), isZeroAllowed(), false);
        receiveValue.applyValidation(cashParams.getReceive(), isZeroAllowed(), false);
        feeValue.applyValidation(cashParams.getFee(), isZeroAllowed(), true);
        totalSpendValue.applyValidation(cashParams.getTotalSpend(), isZeroAllowed(), true);
        // Base-currency funds go into primaryAmount and quote-currency funds into secondaryAmount.
        primaryAmount = cashParams.getAvailableFundsBaseCurrency();
        secondaryAmount = cashParams.getAvailableFundsQuoteCurrency();
        fillLinked();
    }

    /** Whether the spend was typed last (the receive follows it), or the receive (the spend follows). */
    public boolean spendTyped = true;

    /**
     * Fills the amount not typed from the typed one at the order price (priceValue): the base
     * currency amount times the price is the quote currency amount.
     */
    public void fillLinked() {
        FieldValue from = spendTyped ? spendValue : receiveValue, to = spendTyped ? receiveValue : spendValue;
        double price = Decimal.toDouble(priceValue.getAmount()), amount = Decimal.toDouble(from.getAmount());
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

    public final void resetSpendFields() {
        // Clears the spend (the price is kept), then relinks, so a new receive starts from fresh
        // dependents.
        spendValue.getValue().reset();
        spendValue.linkTo(receiveValue, priceValue);
        feeValue.linkTo(spendValue, receiveValue);
        totalSpendValue.linkTo(spendValue, receiveValue);
    }

    public final void resetReceiveFields() {
        receiveValue.getValue().reset();
        receiveValue.linkTo(spendValue, priceValue);
        feeValue.linkTo(spendValue, receiveValue);
        totalSpendValue.linkTo(spendValue, receiveValue);
    }

    public void setCashMode(boolean sell) {
        // Does nothing when the mode already matches.
        if (sell != isZeroAllowed()) {
            // The receive text is read before the toggle and mode changes, then entered again as
            // the spend text under the new mode.
            String stringValue = receiveValue.getStringValue();
            orderMode.setEnabled(sell);
            priceValue.setMode(sell);
            spendValue.setMode(sell);
            receiveValue.setMode(sell);
            feeValue.setMode(sell);
            totalSpendValue.setMode(sell);
            setSpendText(stringValue);
            spendValue.update();
        }
    }

    public void setReceiveText(String text) {
        resetSpendFields();
        // Set after the reset so the new links apply. Listeners are notified last.
        receiveValue.setText(text, isZeroAllowed());
        spendTyped = false;
        fillLinked();
        getModel().refresh();
    }

    public void setSpendText(String text) {
        resetReceiveFields();
        spendValue.setText(text, isZeroAllowed());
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
        return getSpendText();
    }

    public void setSpend(String spend) {
        setSpendText(spend);
    }

    public String getReceive() {
        return getReceiveText();
    }

    public void setReceive(String receive) {
        setReceiveText(receive);
    }

    /**
     * The order as the server's template: the base currency amount (spent on a sell, received on a
     * buy), the side and the price field.
     */
    public OrderTemplateTO toTemplate(PricedOrderTemplateTO template) {
        template.setQuantity(isZeroAllowed() ? getSpendAmount() : getReceiveAmount());
        template.setOperation(isZeroAllowed() ? OrderOperationEnum.SELL : OrderOperationEnum.BUY);
        template.setPrice(priceValue.getAmount());
        return template;
    }
}
