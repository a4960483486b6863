/*
 * Wraps a Double as a script value with script-style truthiness, equality and text.
 * toDisplayString prints plain notation for exponents from -6 to 20 and a mantissa with e+ or e-
 * otherwise. toString is the only method a script may call on it.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a number value. A null input is stored as NaN.
 */
public final class NumberValue implements ScriptValue {
    public final Double value;

    public NumberValue(Double value) {
        if (value == null) {
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = value;
        }
    }

    @Override
    public ScriptValue copy() {
        return new NumberValue(this.value);
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public Boolean toBoolean() {
        // NaN and both zeros are false, and every other value, including the infinities, is true.
        return Boolean.valueOf((Double.isNaN(this.value.doubleValue()) || this.value.doubleValue() == 0.0) ? false : true);
    }

    @Override
    public ScriptValue callMethod(String name, ScriptContext methodConfig, List args) {
        if ("toString".equals(name)) {
            return new StringValue(toDisplayString());
        }
        // Any other name throws, so calling foo on 1.5 gives "1.5.foo is not a function.".
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", toDisplayString(), name));
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof NumberValue) {
            // Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0, and hashCode
            // follows the same rule.
            return this.value.equals(((NumberValue) other).value);
        }
        return false;
    }

    @Override
    public String toDisplayString() {
        if (Double.isNaN(this.value.doubleValue())) {
            return "NaN";
        }
        if (Double.isInfinite(this.value.doubleValue())) {
            return this.value.doubleValue() > 0.0 ? "Infinity" : "-Infinity";
        }
        BigDecimal decimal = BigDecimal.valueOf(this.value.doubleValue());
        // Trailing zeros are stripped so the digit count is minimal, and zero gets an explicit
        // scale-0 value.
        BigDecimal stripped = decimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : decimal.stripTrailingZeros();
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Sets enough fraction digits to keep every significant digit in the mantissa: 123.45 has
        // precision 5, so 4 digits give 1.2345E2. A negative count is raised to 0 by
        // DecimalFormat.
        decimalFormat.setMinimumFractionDigits((stripped.scale() > 0 ? stripped.precision() : stripped.scale()) - 1);
        String formatted = decimalFormat.format(stripped);
        int exponentIndex = formatted.indexOf("E");
        if (exponentIndex > 0) {
            int exponent = Integer.parseInt(formatted.substring(exponentIndex + 1));
            // Exponents from -6 to 20 print plainly, so 1.2345E2 gives 123.45. Other exponents
            // keep the exponent form, so 1.5E-7 becomes 1.5e-7 and 1E21 becomes 1e+21.
            if ((exponent < 0 && exponent > -7) || (exponent >= 0 && exponent < 21)) {
                return stripped.toPlainString();
            }
            return formatted.replace("E-", "e-").replace("E", "e+");
        }
        return formatted;
    }

    @Override
    public Double getValue() {
        return this.value;
    }

    public String toString() {
        return toDisplayString();
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}
