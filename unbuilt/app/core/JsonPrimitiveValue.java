/*
 * Holds one JSON primitive, a Boolean, Number or String, and each constructor rejects null. equals
 * compares integral numbers by long value and other number pairs by double value, and falls back
 * to the stored object's own equals whenever either side is not a number. hashCode follows the
 * same split between integral, other numeric and non-numeric values.
 */
package app.core;

import com.google.gson.internal.LazilyParsedNumber;

import j$.util.Objects;

import java.math.BigInteger;

public final class JsonPrimitiveValue extends JsonValue {
    public final Object value;

    public JsonPrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * True only for the five integral boxed types listed. Double, Float, BigDecimal,
     * LazilyParsedNumber and all non-numbers return false.
     */
    public static boolean isIntegral(JsonPrimitiveValue jsonPrimitiveValue) {
        Object obj = jsonPrimitiveValue.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number number = (Number) obj;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitiveValue.class != obj.getClass()) {
            return false;
        }
        JsonPrimitiveValue jsonPrimitiveValue = (JsonPrimitiveValue) obj;
        Object ownValue = this.value;
        if (ownValue == null) {
            return jsonPrimitiveValue.value == null;
        } else if (isIntegral(this) && isIntegral(jsonPrimitiveValue)) {
            // Example: Integer 5 and Long 5 are equal here because both reduce to the long 5.
            return getAsNumber().longValue() == jsonPrimitiveValue.getAsNumber().longValue();
        } else if (!(this.value instanceof Number) || !(jsonPrimitiveValue.value instanceof Number)) {
            return ownValue.equals(jsonPrimitiveValue.value);
        } else {
            double thisValue = getAsNumber().doubleValue();
            double otherValue = jsonPrimitiveValue.getAsNumber().doubleValue();
            // Different doubles still count as equal when both are NaN. Double 1.0 against Long 1
            // lands in this branch and compares equal.
            if (thisValue != otherValue) {
                return (Double.isNaN(thisValue) && Double.isNaN(otherValue)) ? true : false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long bits;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            // Non-integral numbers hash by their double bit pattern rather than by their long
            // value.
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds 64 bits into an int by XOR of the high and low halves. Example: bits 0x100000001
        // give 1 ^ 0x100000001 = 0x100000000, which truncates to 0.
        return (int) ((bits >>> 32) ^ bits);
    }

    public boolean getAsBoolean() {
        // A non-Boolean value is parsed from its string form, so only the string "true" in any
        // letter case gives true, and numbers give false.
        return isBoolean() ? ((Boolean) this.value).booleanValue() : Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return (Number) obj;
        }
        if (obj instanceof String) {
            // Strings are wrapped lazily, so a non-numeric string fails only when the returned
            // number is used.
            return new LazilyParsedNumber((String) obj);
        }
        // Among the shown constructors, only Boolean values reach this throw.
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        throw new AssertionError("Unexpected value type: " + String.valueOf(this.value.getClass()));
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    public JsonPrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }
}
