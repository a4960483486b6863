package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

/**
 * Formats and parses a field's text; holds the server's rule for the field.
 */
public class InputFormatter {
    public final PriceFormatter2 formatter;
    public ParameterRuleTO rule = ParameterRuleTO.DEFAULT;

    public InputFormatter(PriceFormatter2 formatter) {
        this.formatter = formatter;
    }

    public void applyRule(ParameterRuleTO rule) {
        this.rule = rule == null ? ParameterRuleTO.DEFAULT : rule;
    }

    public ParameterRuleTO getRule() {
        return rule;
    }

    public String format(long value) {
        return formatter.formatPrice(value);
    }

    /** Empty text is the empty decimal (0). */
    public long parse(String text, int digits) {
        return text == null || text.isEmpty() ? 0L : formatter.parsePrice(text, digits);
    }
}
