package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleBoundTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Formats and parses a field's text; holds the server's rule for the field.
 */
public class InputFormatter {
    public final DecimalPriceFormatter formatter;
    public ParameterRuleTO rule = ParameterRuleTO.DEFAULT;

    public InputFormatter(DecimalPriceFormatter formatter) {
        this.formatter = formatter;
    }

    public void applyRule(ParameterRuleTO rule) {
        this.rule = rule == null ? ParameterRuleTO.DEFAULT : rule;
    }

    public ParameterRuleTO getRule() {
        return rule;
    }

    /** The rule's upper bound when it is one constant ("<=" a value), else none (the largest double). */
    public double getMax() {
        ParameterRuleBoundTO bound = rule.getRightBound();
        ParameterRuleExpressionTO expression = bound == null ? null : bound.getExpressionRight();
        return bound != null && bound.getBoundSign() == 3 && expression != null && expression.getTokens().size() == 1 && expression.getTokens().getInt(0) == 2
                ? Decimal.toDouble(expression.getValues().getLong(0)) : Double.MAX_VALUE;
    }

    public String format(long value) {
        return formatter.formatPrice(value);
    }

    /** Empty text is the empty decimal (0). */
    public long parse(String text, int digits) {
        return text == null || text.isEmpty() ? 0L : formatter.parsePrice(text, digits);
    }
}
