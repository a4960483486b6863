/*
 * Base for an order-entry form whose first field is always quantity; subclasses add fields and
 * supply validation through applyValidationParams, isValidated and toSizedParams. New details from
 * the model go through onDetailsChanged, which updates scale and step, formatter rules, the
 * validator and the subclass parameters, then revalidates every field against the minimum
 * quantity. Quantity text goes through setQuantity, which, when the text is accepted, refreshes
 * the model, calls onChanged and updates readiness. Labels, hints and patterns read the model's
 * validation details, so those details must be present before the format helpers or
 * getAccountScale are called.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;

public abstract class AbstractOrderEntry implements OrderEntry, FieldErrorFormatter {
    public final InstrumentModel model;
    public final DetailsValidator validator;
    /**
     * Holds every field with quantity first; refreshFields and resetFields walk it in this order,
     * so subclasses append their own fields after quantity.
     */
    public final ArrayList<FieldKind> fields = new ArrayList<>();
    public final InputFormatter formatter;
    public final FieldKind quantityField;
    public final OrderEntryTypeTO entryType;

    /**
     * Base-currency precision from the last applied details, overwritten on every applyDetails
     * call even when the increment is unchanged.
     */
    public int scale;
    /**
     * Last seen minimum increment, starting at 0; only a change in this value triggers the
     * quantity scale, step and listener update in applyDetails.
     */
    public long minIncrement;

    /**
     * The validator and formatter are built from the model before the quantity field, because
     * the field needs both of them.
     */
    public AbstractOrderEntry(InstrumentModel model, OrderEntryTypeTO type) {
        // isSupported runs from this constructor, so an override sees subclass fields still at
        // their default values.
        if (!isSupported(type))
            throw new IllegalStateException(type + " is incorrect for class " + getClass().getName());
        this.entryType = type;
        this.model = model;
        this.validator = model.getFactory().createValidator(this);
        this.formatter = new DecimalInputFormatter(getFormatter());
        // The quantity field shares this entry's validator and input formatter, and its listener
        // is a QuantityListener bound to this entry.
        quantityField = new FieldKind("quantity", formatter, 0, new QuantityListener(this), validator, getFormatter());
        fields.add(quantityField);
    }

    /**
     * Builds an OrderEntryTypeTO that carries only the given enum value.
     */
    public static OrderEntryTypeTO createEntryType(OrderEntryTypeEnum orderType) {
        OrderEntryTypeTO entryType = new OrderEntryTypeTO();
        entryType.setType(orderType);
        return entryType;
    }

    public abstract void applyValidationParams(OrderValidationParamsTO params);

    public ArrayList<FieldKind> getFields() {
        return fields;
    }

    public abstract boolean isValidated();

    public abstract SizedOrderValidationParamsTO toSizedParams(OrderValidationParamsTO params);

    public String getQuantityText() {
        // Formats the raw quantity value as it is, with none of the zero or sign substitution that
        // formatValue and formatNonNegative apply.
        return getFormatter().formatPrice(quantityField.getValue());
    }

    public FieldError getQuantityError() {
        return quantityField.getError();
    }

    public FieldKind getQuantityField() {
        return quantityField;
    }

    /**
     * Non-finite values, as judged by isFinite (Decimal.isZero and Decimal.isInfinite), become zero
     * at the given scale.
     */
    public long valueOrZero(long value, int scale) {
        // Zero counts as non-finite here, so a zero input is also replaced by a zero built at the
        // given scale.
        if (!isFinite(value))
            value = Decimal.fromDoubleBounded(0.0, scale, scale);
        return value;
    }

    public String formatValue(long value, int scale) {
        // Applies the same replacement as valueOrZero before formatting.
        if (!isFinite(value))
            value = Decimal.fromDoubleBounded(0.0, scale, scale);
        return getFormatter().formatPrice(value);
    }

    public String formatNonNegative(long value, int scale) {
        // Negative values are replaced too, so for example -5 at scale 2 prints as the formatter's
        // zero at scale 2.
        if (!isFinite(value) || Decimal.signum(value) < 0)
            value = Decimal.fromDoubleBounded(0.0, scale, scale);
        return getFormatter().formatPrice(value);
    }

    public boolean isZeroAllowed() { return true; }

    public boolean hasQuantityError() {
        return quantityField.hasError();
    }

    /**
     * Returns true only when the value is neither zero nor infinite according to Decimal.
     */
    public final boolean isFinite(long value) {
        return !Decimal.isZero(value) && !Decimal.isInfinite(value);
    }

    public void onChanged() {
    }

    /**
     * Each field revalidates against getMinQuantity, so a zero quantity passes only while
     * isZeroAllowed returns true.
     */
    public void refreshFields() {
        for (int i = 0; i < fields.size(); i++)
            fields.get(i).validate(getMinQuantity());
    }

    /**
     * Runs refreshFields count times; a count of zero or less does nothing.
     */
    public void refreshRepeatedly(int count) {
        for (int i = 0; i < count; i++)
            refreshFields();
    }

    /**
     * Copies by formatting the source value and sending the text through setQuantity, so this
     * entry's pattern, minimum and listeners all apply; a source that is not an AbstractOrderEntry
     * is ignored.
     */
    public void copyQuantityFrom(OrderEntry source) {
        if (source instanceof AbstractOrderEntry) {
            AbstractOrderEntry entry = (AbstractOrderEntry) source;
            setQuantity(getFormatter().formatPrice(entry.quantityField.getValue()));
        }
    }

    /**
     * Listeners are told only when the text was accepted. The order is model.refresh, then
     * onChanged, then model.updateReady.
     */
    public boolean setQuantity(String value) {
        // The text is checked against a pattern built from the quantity field's current scale,
        // which applyDetails can change.
        boolean result = quantityField.setText(getMinQuantity(), value, getPattern(quantityField.getScale()));
        if (result) {
            model.refresh();
            onChanged();
            model.updateReady();
        }
        return result;
    }

    public int getMinQuantity() {
        // Returns 0 when zero quantities are allowed and 1 otherwise; the default isZeroAllowed
        // returns true, so the base minimum is 0.
        return isZeroAllowed() ? 0 : 1;
    }

    /**
     * For example, if the new increment's Decimal exponent is 2, the quantity field's scale
     * becomes 2 and getPattern then allows up to two fraction digits. An equal increment leaves
     * scale, step and the listener untouched.
     */
    public void applyDetails(OrderValidationDetailsTO details) {
        scale = details.getQuote().getInstrument().getBaseCurrencyPrecision();
        long increment = details.getMinIncrement();
        if (minIncrement != increment) {
            minIncrement = increment;
            quantityField.setScale(Decimal.getExponent(increment));
            quantityField.setStep(Decimal.toDouble(increment));
            model.getListener().onEntryChanged(this);
        }
    }

    /**
     * Details are applied first so the scale and step are current before validation. Formatter
     * rules and editability are skipped for CashOrderEntry entries. refreshFields runs last so it uses
     * the new parameters.
     */
    @Override
    public void onDetailsChanged(OrderValidationDetailsTO details) {
        applyDetails(details);
        if (!(this instanceof CashOrderEntry)) {
            SizedOrderValidationParamsTO params = toSizedParams(details.getOrderValidation());
            formatter.applyRule(params.getQuantityRule());
            quantityField.setEditable(params.isQuantityEditable());
        }
        validator.onDetailsChanged(details);
        applyValidationParams(details.getOrderValidation());
        refreshFields();
        getModel().updateReady();
    }

    @Override
    public boolean isValid() {
        // The non-short-circuit & means isValidated is called even when the quantity field is
        // already invalid.
        return !quantityField.isInvalid() & isValidated();
    }

    @Override
    public String formatMin(FieldKind kind, String value) {
        return formatWithUnit(kind, value, model.getStrings());
    }

    @Override
    public String formatMax(FieldKind kind, String value) {
        return formatWithUnit(kind, value, model.getSecondaryStrings());
    }

    @Override
    public String formatStep(FieldKind kind, String value) {
        return formatHint(kind, value, model.getSecondaryStrings());
    }

    @Override
    public OrderEntryTypeTO getEntryType() {
        return entryType;
    }

    @Override
    public void resetFields() {
        for (int i = 0; i < fields.size(); i++)
            fields.get(i).reset();
    }

    /**
     * Only the quantity field gets text: the provider's label for the instrument symbol, a space,
     * and the value formatted by the factory's calculator; any other kind gets an empty string.
     */
    public String formatWithUnit(FieldKind kind, String value, ErrorStringProvider provider) {
        if (kind == quantityField)
            return provider.getLabel(model.getValidationDetails().getQuote().getInstrument().getSymbol()) + " " + model.getFactory().getCalculator().format(value, provider);
        return "";
    }

    /**
     * Works like formatWithUnit but asks the provider for a hint built from the symbol and the
     * value; non-quantity kinds get an empty string.
     */
    public String formatHint(FieldKind kind, String value, ErrorStringProvider provider) {
        if (kind == quantityField)
            return provider.formatHint(model.getValidationDetails().getQuote().getInstrument().getSymbol(), value);
        return "";
    }

    /**
     * Accepts every type by default; a subclass overrides this to make the constructor reject
     * types.
     */
    public boolean isSupported(OrderEntryTypeTO type) {
        return true;
    }

    public String getLimitText() {
        // Uses the first account's currency precision, or 2 when no accounts are available.
        return getModel().getFactory().buildPattern(getAccountScale(2));
    }

    public String getScaleText() {
        return getModel().getFactory().buildPattern(getDecimalDigits());
    }

    public String getPattern(int scale) {
        // With scale 2 and '.' as the separator the pattern is ^[+]?[0-9]*(\.[0-9]{0,2})?$, which
        // accepts "12.34", "+5" and the empty string but rejects "1.234". With a scale of 0 or
        // less, at least one digit is needed and no sign is allowed.
        return (scale > 0) ? "^[+]?[0-9]*(\\" + getFormatter().getDecimalSeparator() + "[0-9]{0," + scale + "})?$" : "^" + "[0-9]+[0-9]*" + "$";
    }

    public int getAccountScale(int defaultScale) {
        AbstractListTO list = getModel().getValidationDetails().getAvailableAccounts();
        // Only the first available account is consulted; its currency precision takes precedence
        // over defaultScale.
        return list.isEmpty() ? defaultScale : ((AccountTO) list.get(0)).getCurrency().precision;
    }

    public DecimalPriceFormatter getFormatter() {
        // Looked up through the model's factory on every call rather than held in a field.
        return model.getFactory().getFormatter();
    }

    public long getQuantityValue() {
        return quantityField.getValue();
    }

    public int getDecimalDigits() {
        return model.getValidationDetails().getQuote().getInstrument().getPrecision();
    }

    public String getValueString() {
        return Decimal.format(minIncrement);
    }

    public InstrumentModel getModel() {
        return model;
    }

    public DetailsValidator getValidator() {
        return validator;
    }

    public int getScale() {
        return scale;
    }
}
