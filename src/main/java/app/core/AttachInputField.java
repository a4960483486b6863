/*
 * Wraps one FieldKind as a linked attach input, validating typed text against a pattern. When text
 * is accepted, every linked input is reset, so only the most recently entered input keeps a value.
 * applyDetails stores the server's details and applies the buy or sell side of their default rule
 * to the field's formatter. Unless keepValue is set, it then revalidates. Each call to parse and
 * revalidate rewrites minQuantity from zeroAllowed, so the last call decides the minimum.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.order.base.attach.v2.AttachOrderInputType;
import com.fenvetro.mobile.dxplatform.api.editor.attach.v2.AttachFieldValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.DecimalFieldDescriptorTO;

import java.util.EnumMap;

/**
 * An attach input over one FieldKind. Entering a value in it empties the inputs linked to it:
 * the server derives theirs from this one in its next validation details.
 */
public class AttachInputField implements AttachInput {
    public final FieldKind field;
    public final int mode;
    /**
     * Links are keyed by type, so linking a second input under the same type replaces the first,
     * and reset runs in the enum's order.
     */
    public final EnumMap<AttachOrderInputType, AttachInput> links = new EnumMap<>(AttachOrderInputType.class);
    public String pattern;
    public int digits;
    public int minQuantity;
    public AttachFieldValidationDetailsTO details;

    /** The price input: its pattern follows the instrument's digits. */
    public AttachInputField(DecimalPriceFormatter formatter, int mode, DetailsValidator validator, FieldKind.Listener listener, int minQuantity, int digits, String name) {
        // The price constructor passes a null pattern so that getPattern builds one from digits.
        // minQuantity is set after the delegated call because that constructor has no parameter
        // for it.
        this(formatter, mode, validator, listener, null, digits, name);
        this.minQuantity = minQuantity;
    }

    public AttachInputField(DecimalPriceFormatter formatter, int mode, DetailsValidator validator, FieldKind.Listener listener, String pattern, int digits, String name) {
        this.mode = mode;
        this.field = new FieldKind(name, new InputFormatter(formatter), 0, listener, validator, formatter);
        this.pattern = pattern;
        // This runs after field is built because it also pushes the digits into the FieldKind.
        setDecimalDigits(digits);
    }

    @Override
    public FieldKind getValue() {
        return field;
    }

    @Override
    public void link(AttachInput other, AttachOrderInputType type) {
        links.put(type, other);
    }

    /** Rejected text (not matching the pattern) returns false and changes nothing. */
    @Override
    public boolean parse(String text, boolean zeroAllowed) {
        // Allowing zero sets the minimum to 0, otherwise it is 1. For example, with zeroAllowed
        // false, a value of 0 is checked against a minimum of 1.
        minQuantity = zeroAllowed ? 0 : 1;
        boolean accepted = field.setText(minQuantity, text, getPattern());
        if (accepted) {
            // Linked inputs are emptied only when the text was accepted, so rejected typing leaves
            // the other inputs' values in place.
            for (AttachInput other : links.values())
                other.getValue().reset();
        }
        return accepted;
    }

    @Override
    public void revalidate(boolean zeroAllowed) {
        minQuantity = zeroAllowed ? 0 : 1;
        field.validate(minQuantity);
    }

    @Override
    public long getAmount() {
        return field.getValue();
    }

    @Override
    public String getStringValue() {
        return field.getText();
    }

    @Override
    public void setDecimalDigits(int digits) {
        this.digits = digits;
        field.setDecimalDigits(digits);
    }

    @Override
    public void setMinQuantity(int min) {
        this.minQuantity = min;
        field.setMinQuantity(min);
    }

    /** The default rule's buy side applies while zero is allowed, the sell side otherwise. */
    @Override
    public void applyDetails(AttachFieldValidationDetailsTO details, boolean zeroAllowed, boolean keepValue) {
        this.details = details;
        // With null details, or details with no default rule, the formatter keeps its current
        // rule, but the field is still revalidated when keepValue is false.
        DecimalFieldDescriptorTO rule = details == null ? null : details.getDefaultRule();
        if (rule != null)
            field.formatter.applyRule(zeroAllowed ? rule.getBuyRule() : rule.getSellRule());
        if (!keepValue)
            revalidate(zeroAllowed);
    }

    public String getPattern() {
        if (pattern != null)
            return pattern;
        String separator = field.priceFormatter.getDecimalSeparator();
        // The separator is escaped so it matches literally. With 2 digits and ".", "+12.34" and
        // ".5" match but "12.345" does not. With 0 digits, only plain digit strings with no sign
        // are accepted.
        return digits > 0 ? "^[+]?[0-9]*(\\" + separator + "[0-9]{0," + digits + "})?$" : "^[0-9]+[0-9]*$";
    }
}
