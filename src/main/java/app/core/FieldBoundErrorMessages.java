/*
 * Builds user-facing bound error text for an order entry's price, spend and receive fields.
 * formatMin and formatMax share one formatter that picks the field by comparing the kind with each
 * field value's kind, and they differ only in which string provider from the model they pass. Step
 * errors always get a fixed message, and unmatched kinds fall through to a fixed unknown-error
 * string.
 */
package app.core;

public class
FieldBoundErrorMessages implements FieldErrorFormatter {
    public final CashOrderEntry config;
    public final int precision;
    public final FieldValue spendValue;
    public final FieldValue priceValue;
    public final FieldValue receiveValue;
    public final InstrumentModel model;
    public final ErrorStringProvider lowerFormat;
    public final ErrorStringProvider upperFormat;
    public final ValueCalculator calculator;

    public FieldBoundErrorMessages(InstrumentModel model, CashOrderEntry config, FieldValue spendValue,
                                   FieldValue priceValue, FieldValue receiveValue, int precision) {
        this.model = model;
        this.config = config;
        this.spendValue = spendValue;
        this.priceValue = priceValue;
        this.receiveValue = receiveValue;
        this.precision = precision;
        // Min errors use the model's primary strings and max errors its secondary ones.
        this.lowerFormat = model.getStrings();
        this.upperFormat = model.getSecondaryStrings();
        this.calculator = model.getFactory().getCalculator();
    }

    private String formatBoundError(FieldKind kind, String errorMessage, ErrorStringProvider provider) {
        if (kind == priceValue.getValue()) {
            // For price, the value shown is the primary value when the config allows zero and the
            // secondary value otherwise, formatted to the stored precision.
            FormattedValue named = calculator.formatValue(
                    errorMessage,
                    provider,
                    config.isZeroAllowed() ? priceValue.primaryValue() : priceValue.secondaryValue(),
                    precision
            );
            return provider.getUpperBoundText(named.getText());
        } else if (kind == spendValue.getValue()) {
            String block = calculator.format(
                    errorMessage,
                    provider
            );
            // Spend errors are prefixed with the provider's lower-bound text and a space; receive
            // errors get its increment text instead.
            return provider.getLowerBoundText() + " " + block;
        } else if (kind == receiveValue.getValue()) {
            String block = calculator.format(
                    errorMessage,
                    provider
            );
            return provider.getIncrementText() + " " + block;
        }
        return "Unknown field bound error";
    }

    @Override
    public String formatMin(FieldKind kind, String errorMessage) {
        return formatBoundError(kind, errorMessage, lowerFormat);
    }

    @Override
    public String formatMax(FieldKind kind, String errorMessage) {
        return formatBoundError(kind, errorMessage, upperFormat);
    }

    @Override
    public String formatStep(FieldKind kind, String errorMessage) {
        return "Unknown field min increment error";
    }
}
