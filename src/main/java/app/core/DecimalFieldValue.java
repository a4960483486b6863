/*
 * Holds one cash order field's editing state: a FieldKind that owns the text and the long value,
 * two formats that setMode switches between, and the minimum quantity used in validation. The
 * constructors build both formats and start in primary mode. applyValidation then installs the
 * server's buy or sell rule on the field's formatter and may fill in a computed value. setText and
 * update revalidate against whichever minimum was set last.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A cash order field over one FieldKind, with a primary and a secondary format (the order mode
 * picks one). Computed fields (fee, total, price) take their value from the server's rule.
 */
public class DecimalFieldValue implements FieldValue {
    public final FieldKind field;
    public final int mode;
    public final ValueFormat primary;
    public final ValueFormat secondary;
    public final ArrayList<FieldValue> sources = new ArrayList<>();
    public boolean primaryMode = true;
    /**
     * Set to 0 or 1 by applyValidation and setText, and 0 before either runs; update reuses
     * whatever value was stored last.
     */
    public int minQuantity;

    /**
     * Both formats get the same digit count and the same generated pattern.
     */
    public DecimalFieldValue(DecimalPriceFormatter formatter, int mode, DetailsValidator validator, FieldKind.Listener listener, int digits) {
        this(formatter, mode, validator, listener, patternOf(formatter, digits), patternOf(formatter, digits), digits, digits);
    }

    public DecimalFieldValue(DecimalPriceFormatter formatter, int mode, DetailsValidator validator, FieldKind.Listener listener, String pattern, int digits) {
        this(formatter, mode, validator, listener, pattern, pattern, digits, digits);
    }

    public DecimalFieldValue(DecimalPriceFormatter formatter, int mode, DetailsValidator validator, FieldKind.Listener listener,
                             String primaryPattern, String secondaryPattern, int primaryDigits, int secondaryDigits) {
        this.mode = mode;
        this.primary = new ValueFormat(primaryPattern, primaryDigits);
        this.secondary = new ValueFormat(secondaryPattern, secondaryDigits);
        this.field = new FieldKind("cash", new InputFormatter(formatter), 0, listener, validator, formatter);
        // Runs last, so field.format and the field's decimal digits come from the primary format
        // before any text is entered.
        setMode(true);
    }

    /**
     * With 2 digits and separator ".", the pattern is ^[+]?[0-9]*(\.[0-9]{0,2})?$. It accepts
     * "+12.5", "12." and an empty string, but rejects "12.345". With 0 digits, only unsigned whole
     * numbers of at least one digit match.
     */
    static String patternOf(DecimalPriceFormatter formatter, int digits) {
        return digits > 0 ? "^[+]?[0-9]*(\\" + formatter.getDecimalSeparator() + "[0-9]{0," + digits + "})?$" : "^[0-9]+[0-9]*$";
    }

    @Override
    public FieldKind getValue() {
        return field;
    }

    @Override
    public void linkTo(FieldValue... sources) {
        this.sources.clear();
        this.sources.addAll(Arrays.asList(sources));
    }

    @Override
    public String getStringValue() {
        return field.getText();
    }

    @Override
    public long getAmount() {
        return field.getValue();
    }

    /**
     * The buy rule applies while zero is allowed (primary mode), the sell rule otherwise. A
     * computed field takes the rule's default value when it is one constant, unless the user may
     * edit it and has entered a value (a limit or stop price).
     */
    @Override
    public void applyValidation(DecimalFieldDescriptorTO descriptor, boolean zeroAllowed, boolean computed) {
        minQuantity = zeroAllowed ? 0 : 1;
        if (descriptor == null)
            return;
        ParameterRuleTO rule = zeroAllowed ? descriptor.getBuyRule() : descriptor.getSellRule();
        field.formatter.applyRule(rule);
        if (computed && rule != null && (descriptor.readOnly || field.getValue() == 0L)) {
            ParameterRuleExpressionTO expression = rule.getDefaultValueExpression();
            // Only a one-token expression whose token code is 2 is applied, using the first of its
            // long values. Any other expression leaves the field as it is and validates it.
            if (expression != null && expression.getTokens().size() == 1 && expression.getTokens().getInt(0) == 2) {
                field.setValue(expression.getValues().getLong(0), minQuantity);
                // Skips validate, because setValue is given the minimum itself.
                return;
            }
        }
        field.validate(minQuantity);
    }

    @Override
    public void setMode(boolean primaryMode) {
        this.primaryMode = primaryMode;
        ValueFormat format = primaryMode ? primary : secondary;
        field.format = format;
        field.setDecimalDigits(format.getPrecision());
    }

    @Override
    public boolean setText(String text, boolean zeroAllowed) {
        minQuantity = zeroAllowed ? 0 : 1;
        // Matches against the active format's pattern, which setMode chose, not always the primary
        // one.
        return field.setText(minQuantity, text, field.format.getPattern());
    }

    @Override
    public void update() {
        field.validate(minQuantity);
        if (field.listener != null)
            field.listener.onChanged(field);
    }

    @Override
    public int primaryValue() {
        return primary.getPrecision();
    }

    @Override
    public int secondaryValue() {
        return secondary.getPrecision();
    }
}
