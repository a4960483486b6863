/*
 * Checks a set of numeric values against the left and right bounds of a ParameterRuleTO and builds
 * failure messages and hints. setValues stores the values as doubles and sets the scale and
 * tolerance. setRule swaps the rule, and both calls clear the messages. validate evaluates both
 * expressions of each non-empty bound over the values, rounds them at the scale, and compares them
 * with the bound's sign. A failing left bound writes messages[0] and a failing right bound writes
 * messages[1]. Expressions are token lists walked by evaluateExpression with either a calculating
 * visitor or a formatting visitor.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleBoundTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.Decimal;

public class RuleValidator implements ParameterRuleValidator {
    public final DecimalPriceFormatter formatter;
    /**
     * At 0 the limits in messages and hints are formatted as prices; any other value shows the
     * limit's expression text.
     */
    public int mode = 0;
    /**
     * Index 0 belongs to the left bound and index 1 to the right bound; only setRule and setValues
     * clear the array.
     */
    public String[] messages = new String[2];
    public int scale;
    public ParameterRuleTO rule = ParameterRuleTO.EMPTY;
    public double[] values;
    /**
     * Set by setValues to one tenth of the scale step; for example, a scale of 2 gives 0.001.
     */
    public double tolerance = 0.0d;

    public RuleValidator(DecimalPriceFormatter priceFormatter2) {
        this.formatter = priceFormatter2;
    }

    public final boolean checkBound(ParameterRuleBoundTO parameterRuleBoundTO, int i, boolean z) {
        // The step is one unit at the current scale, for example 0.01 for a scale of 2, and both
        // sides of the bound are adjusted with it.
        double pow = Math.pow(10.0d, -this.scale);
        double evaluate = evaluate(parameterRuleBoundTO.getExpressionLeft());
        if (z) {
            evaluate = RoundingUtils.adjustLowerBound(evaluate, pow);
        } else {
            evaluate = RoundingUtils.adjustUpperBound(evaluate, pow);
        }
        int i2 = this.scale;
        long fromDoubleBounded = Decimal.fromDoubleBounded(evaluate, i2, i2);
        double evaluate2 = evaluate(parameterRuleBoundTO.getExpressionRight());
        double f = z ? RoundingUtils.adjustLowerBound(evaluate2, pow) : RoundingUtils.adjustUpperBound(evaluate2, pow);
        int i3 = this.scale;
        long fromDoubleBounded2 = Decimal.fromDoubleBounded(f, i3, i3);
        // The left expression is compared against the right expression using the bound's sign
        // code.
        boolean compare = compare(fromDoubleBounded, fromDoubleBounded2, parameterRuleBoundTO.getBoundSign());
        if (!compare) {
            // The message is the sign text followed by a space and the limit, for example "<= "
            // and then the formatted right-hand side.
            String str = this.mode == 0 ? this.formatter.formatPrice(fromDoubleBounded2) : formatExpression(parameterRuleBoundTO.getExpressionRight());
            this.messages[i] = signToString(parameterRuleBoundTO.getBoundSign()) + " " + str;
        }
        return compare;
    }

    /**
     * Sign codes 1 to 4 mean <, >, <= and >=. The two inclusive codes also pass when the two
     * values differ by less than the tolerance.
     */
    public final boolean compare(double d, double d2, int i) {
        if (i == 1) {
            return d < d2;
        } else if (i == 2) {
            return d > d2;
        } else if (i == 3) {
            return d < d2 || isNear(d, d2, this.tolerance);
        } else if (i == 4) {
            return d > d2 || isNear(d, d2, this.tolerance);
        } else {
            // Any other sign code throws instead of passing or failing.
            throw new IllegalStateException("Illegal sign");
        }
    }

    public final void clearMessages() {
        int i = 0;
        while (true) {
            String[] strArr = this.messages;
            if (i < strArr.length) {
                strArr[i] = null;
                i++;
            } else {
                return;
            }
        }
    }

    public final String formatBound(ParameterRuleBoundTO parameterRuleBoundTO, boolean z) {
        double pow = Math.pow(10.0d, -this.scale);
        // An empty bound produces an empty string, which getHint relies on when it chooses a
        // bound.
        if (!ParameterRuleBoundTO.EMPTY.equals(parameterRuleBoundTO)) {
            double evaluate = evaluate(parameterRuleBoundTO.getExpressionRight());
            if (z) {
                evaluate = RoundingUtils.adjustLowerBound(evaluate, pow);
            } else {
                evaluate = RoundingUtils.adjustUpperBound(evaluate, pow);
            }
            int i = this.scale;
            long fromDoubleBounded = Decimal.fromDoubleBounded(evaluate, i, i);
            return signToString(parameterRuleBoundTO.getBoundSign()) + " " + (this.mode == 0 ? this.formatter.formatPrice(fromDoubleBounded) : formatExpression(parameterRuleBoundTO.getExpressionRight()));
        }
        return "";
    }

    public static boolean isNear(double d, double d2, double d3) {
        return Math.abs(d - d2) < d3;
    }

    public static Object evaluateExpression(ParameterRuleExpressionTO parameterRuleExpressionTO, ExpressionVisitor visitor) {
        LongListTO values = parameterRuleExpressionTO.getValues();
        IntListTO tokens = parameterRuleExpressionTO.getTokens();
        // Token and value lists of different lengths, or no tokens at all, give the visitor's
        // empty result.
        if (values.size() != tokens.size() || tokens.size() == 0) {
            return visitor.emptyResult();
        }
        for (int i = 0; i < tokens.size(); i++) {
            int i2 = tokens.getInt(i);
            long j = values.getLong(i);
            // Token 1 sends its value as a variable index, token 2 as a constant, and token 3 as
            // an operator code; any other token is skipped. For example, tokens [1, 2] with values
            // [0, 5] feed variable 0 and then constant 5.
            if (i2 == 1) {
                visitor.onVariable((int) j);
            } else if (i2 == 2) {
                visitor.onConstant(j);
            } else if (i2 == 3) {
                visitor.onOperator((int) j);
            }
        }
        return visitor.getResult();
    }

    public static String signToString(int i) {
        if (i == 1) {
            return "<";
        }
        if (i == 2) {
            return ">";
        }
        if (i == 3) {
            return "<=";
        }
        if (i == 4) {
            return ">=";
        }
        // Unknown sign codes throw, the same way compare does.
        throw new IllegalStateException("Illegal sign");
    }

    @Override // app.core.ParameterRuleValidator
    public boolean validate() {
        boolean checkBound;
        ParameterRuleBoundTO leftBound = this.rule.getLeftBound();
        if (!ParameterRuleBoundTO.EMPTY.equals(leftBound)) {
            // The non-short-circuit & checks the right bound even when the left one fails, so both
            // messages can be set in one call.
            checkBound = true & checkBound(leftBound, 0, true);
        } else {
            checkBound = true;
        }
        ParameterRuleBoundTO rightBound = this.rule.getRightBound();
        return !ParameterRuleBoundTO.EMPTY.equals(rightBound) ? checkBound & checkBound(rightBound, 1, false) : checkBound;
    }

    @Override // app.core.ParameterRuleValidator
    public String getLeftMessage() {
        return this.messages[0];
    }

    @Override // app.core.ParameterRuleValidator
    public String getRightMessage() {
        return this.messages[1];
    }

    @Override // app.core.ParameterRuleValidator
    public void setRule(ParameterRuleTO parameterRuleTO) {
        if (parameterRuleTO != null) {
            this.rule = parameterRuleTO;
            clearMessages();
            return;
        }
        // A null rule is rejected; the default rule is ParameterRuleTO.EMPTY.
        throw new IllegalArgumentException("Rule can't be null");
    }

    @Override // app.core.ParameterRuleValidator
    public void setValues(long[] jArr, int i) {
        this.scale = i;
        // The scale drives the rounding step, the tolerance and the output precision of every
        // later evaluation, so it must be set before validate or getHint.
        this.tolerance = Math.pow(10.0d, -(i + 1));
        this.values = new double[jArr.length];
        for (int i2 = 0; i2 < jArr.length; i2++) {
            this.values[i2] = Decimal.toDouble(jArr[i2]);
        }
        clearMessages();
    }

    @Override // app.core.ParameterRuleValidator
    public String getHint() {
        String formatBound = formatBound(this.rule.getLeftBound(), true);
        String formatBound2 = formatBound(this.rule.getRightBound(), false);
        // The left hint is used when the left bound is marked as a hint bound, or when the right
        // bound is not marked and its text is empty. Otherwise the right hint is used. For
        // example, with neither bound marked and an empty right bound, the left hint is returned.
        return (this.rule.getLeftBound().isHintBound() || (!this.rule.getRightBound().isHintBound() && formatBound2.equals(""))) ? formatBound : formatBound2;
    }

    @Override // app.core.ParameterRuleValidator
    public void setMode(int i) {
        this.mode = i;
    }

    public final double evaluate(ParameterRuleExpressionTO parameterRuleExpressionTO) {
        // Evaluates the expression with an ExpressionCalculator over the values stored by
        // setValues.
        return (Double) evaluateExpression(parameterRuleExpressionTO, new ExpressionCalculator(this.values));
    }

    public final String formatExpression(ParameterRuleExpressionTO parameterRuleExpressionTO) {
        return (String) evaluateExpression(parameterRuleExpressionTO, new ExpressionFormatter(new StringBuilder(), this.formatter, this.values, this.scale));
    }

    @Override // app.core.ParameterRuleValidator
    public long getDefaultValue() {
        // The default value is computed from the rule's expression and converted at the current
        // scale.
        double evaluate = evaluate(this.rule.getDefaultValueExpression());
        int i = this.scale;
        return Decimal.fromDoubleBounded(evaluate, i, i);
    }
}
