/*
 * Implements ValueCalculator with BigDecimal: the digits-aware methods round to a fixed scale and
 * flag a zero result, while the plain format returns the text untouched.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts as plain decimals: a value that is not a number is shown as it is.
 */
public class ValueCalculatorImpl implements ValueCalculator {
    @Override
    public String format(String value, ErrorStringProvider provider) {
        return value;
    }

    @Override
    public String format(String value, ErrorStringProvider provider, int digits, int scale) {
        return formatValue(value, provider, digits, scale).getText();
    }

    @Override
    public FormattedValue formatValue(String value, ErrorStringProvider provider, int digits, int scale) {
        try {
            // Negative digits count as zero; for example, "1.005" with 2 digits rounds HALF_UP to
            // 1.01.
            BigDecimal number = new BigDecimal(value.trim()).setScale(Math.max(digits, 0), RoundingMode.HALF_UP);
            // The flag is true only when the rounded value is zero, as "-0.001" with 2 digits
            // gives 0.00.
            return new FormattedValue(number.toPlainString(), number.signum() == 0);
        } catch (NumberFormatException e) {
            // Unparsable text comes back as it was typed and is never flagged as zero.
            return new FormattedValue(value, false);
        }
    }
}
