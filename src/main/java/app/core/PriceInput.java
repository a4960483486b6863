package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;

/**
 * A bid or ask base price of an attached order: the server's rule for it and the price that
 * rule gives by default, at the instrument's precision.
 */
public class PriceInput {
    public final DecimalPriceFormatter formatter;
    public int precision;
    public ParameterRuleTO rule = ParameterRuleTO.DEFAULT;
    public long price;

    public PriceInput(DecimalPriceFormatter formatter) {
        this.formatter = formatter;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * The default value expression gives the price when it is one constant (token 2); any other
     * expression leaves the price empty.
     */
    public void setRule(ParameterRuleTO rule) {
        this.rule = rule == null ? ParameterRuleTO.DEFAULT : rule;
        ParameterRuleExpressionTO expression = this.rule.getDefaultValueExpression();
        price = expression != null && expression.getTokens().size() == 1 && expression.getTokens().getInt(0) == 2 ? expression.getValues().getLong(0) : 0L;
    }

    public ParameterRuleTO getRule() {
        return rule;
    }

    public long getPrice() {
        return price;
    }

    public String getText() {
        return price == 0L ? "" : formatter.formatPrice(price);
    }
}
