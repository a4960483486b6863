package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;

/**
 * One numeric input of an order entry: its text, its decimal value (0 = nothing entered), the
 * scale and step the server allows, and the error of its last validation. Error texts come from
 * the entry's FieldErrorFormatter, reached through the validator.
 */
public class FieldKind {
    /** Told whenever the field's value or validation changes. */
    public interface Listener {
        void onChanged(FieldKind field);
    }

    public final String name;
    public final InputFormatter formatter;
    public final int id;
    public final Listener listener;
    public final DetailsValidator validator;
    public final DecimalPriceFormatter priceFormatter;
    /** Base-price fields: the bid and ask inputs and the rounding rule between them. */
    public final PriceInput bidInput;
    public final PriceInput askInput;
    public final PriceRounding rounding;
    public final ArrayList<FieldKind> bound = new ArrayList<>();

    public String text = "";
    public long value;
    public int scale;
    public double step;
    public boolean editable = true;
    public int decimalDigits;
    public int minQuantity;
    public FieldError error;
    public ValidationState validationState = ValidationState.EMPTY;
    public ValueFormat format;

    public FieldKind(String name, InputFormatter formatter, int id, Listener listener, DetailsValidator validator, DecimalPriceFormatter priceFormatter) {
        this.name = name;
        this.formatter = formatter;
        this.id = id;
        this.listener = listener;
        this.validator = validator;
        this.priceFormatter = priceFormatter;
        this.bidInput = null;
        this.askInput = null;
        this.rounding = null;
    }

    public FieldKind(String name, PriceInput bid, PriceInput ask, int digits, PriceRounding rounding, DetailsValidator validator, DecimalPriceFormatter priceFormatter) {
        this.name = name;
        this.formatter = new InputFormatter(priceFormatter);
        this.id = 0;
        this.listener = null;
        this.validator = validator;
        this.priceFormatter = priceFormatter;
        this.bidInput = bid;
        this.askInput = ask;
        this.rounding = rounding;
        this.decimalDigits = digits;
        this.scale = digits;
    }

    /** Fields whose validation follows this one (a base price and its bid/ask inputs). */
    public void bind(FieldKind field, PriceInput bid, PriceInput ask) {
        bound.add(field);
    }

    /**
     * Takes the text when it matches the pattern; the value is parsed at this field's scale and
     * validated against min. Rejected text leaves the field as it was.
     */
    public boolean setText(int min, String text, String pattern) {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.isEmpty() && !trimmed.matches(pattern))
            return false;
        this.text = trimmed;
        this.value = formatter.parse(trimmed, Math.max(scale, 0));
        validate(min);
        return true;
    }

    /** Sets the value directly (a linked or computed value) and validates it. */
    public void setValue(long value, int min) {
        this.value = value;
        this.text = value == 0L ? "" : priceFormatter.formatPrice(value);
        validate(min);
    }

    /**
     * Empty fields have no error but are not valid. A value below min (0 or 1 step) gives the min
     * error, a value off the step grid the step error, a value above the rule's upper bound the max error.
     */
    public void validate(int min) {
        FieldError old = error;
        error = null;
        if (value == 0L) {
            validationState = ValidationState.EMPTY;
        } else {
            double amount = Decimal.toDouble(value);
            double lowest = min > 0 ? Math.max(step, Math.pow(10, -Math.max(scale, 0))) : 0.0;
            FieldErrorFormatter messages = validator.getOrderData();
            if (amount < 0 || (min > 0 && amount < lowest - 1e-12)) {
                error = new FieldError(FieldError.MIN, messages.formatMin(this, priceFormatter.formatPrice(Decimal.fromDouble(lowest))));
            } else if (step > 0 && Math.abs(amount / step - Math.rint(amount / step)) > 1e-9 * Math.max(1, Math.abs(amount / step))) {
                error = new FieldError(FieldError.STEP, messages.formatStep(this, priceFormatter.formatPrice(Decimal.fromDouble(step))));
            } else if (amount > formatter.getMax() + 1e-12) {
                error = new FieldError(FieldError.MAX, messages.formatMax(this, priceFormatter.formatPrice(Decimal.fromDouble(formatter.getMax()))));
            }
            validationState = error == null ? ValidationState.VALID : ValidationState.INVALID;
        }
        for (int i = 0; i < bound.size(); i++)
            bound.get(i).validate(min);
        if (listener != null && (old == null ? error != null : error == null || old.kind != error.kind || !old.message.equals(error.message)))
            listener.onChanged(this);
    }

    public void reset() {
        text = "";
        value = 0L;
        error = null;
        validationState = ValidationState.EMPTY;
    }

    public void clearError() {
        error = null;
        if (validationState == ValidationState.INVALID)
            validationState = ValidationState.VALID;
    }

    public FieldError getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }

    /** Invalid: an error, or nothing entered. */
    public boolean isInvalid() {
        return error != null || value == 0L;
    }

    public boolean isValid() {
        return !isInvalid();
    }

    public ValidationState getValidationState() {
        return validationState;
    }

    public long getValue() {
        return value;
    }

    public long getLongValue() {
        return value;
    }

    public long getRawValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /** The base price: the bid or ask input's price as the rounding rule picks it. */
    public long getPrice() {
        return rounding == null ? value : rounding.pick(bidInput, askInput);
    }

    public ValueFormat getFormat() {
        return format;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setDecimalDigits(int digits) {
        this.decimalDigits = digits;
        this.scale = digits;
    }

    public void setMinQuantity(int min) {
        this.minQuantity = min;
    }
}
