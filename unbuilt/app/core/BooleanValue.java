/*
 * Immutable boolean script value: null input becomes false, numeric conversion gives 1.0 or 0.0,
 * and toString is the only method that can be invoked on it.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class BooleanValue implements ScriptValue {
    public final boolean value;

    public BooleanValue(Boolean bool) {
        // A null Boolean is stored as false, so new BooleanValue(null) equals new
        // BooleanValue(false).
        if (bool == null) {
            this.value = false;
        } else {
            this.value = bool.booleanValue();
        }
    }

    @Override
    public ScriptValue copy() {
        // The primitive is autoboxed back into the constructor; the copy is equal to this one but
        // a distinct object.
        return new BooleanValue(this.value);
    }

    @Override
    public Boolean getValue() {
        return Boolean.valueOf(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        BooleanValue booleanValue = (BooleanValue) obj;
        return this.value == booleanValue.value;
    }

    @Override
    public Double toNumber() {
        return Double.valueOf(this.value ? 1.0d : 0.0d);
    }

    @Override
    public String toStringValue() {
        return Boolean.toString(this.value);
    }

    public String toString() {
        return String.valueOf(this.value);
    }

    public int hashCode() {
        // Hashes like Boolean, agreeing with equals, which compares only the stored value.
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public Iterator keyIterator() {
        // Booleans have no keys, and callers get null rather than an empty iterator.
        return null;
    }

    @Override
    public ScriptValue invokeMethod(String str, EvaluationContext evaluationContext, List list) {
        // The context and argument list are ignored. Any other name throws; for example calling
        // foo on true gives true.foo is not a function.
        if ("toString".equals(str)) {
            return new StringValue(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(this.value), str));
    }
}
