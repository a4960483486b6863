/*
 * Script value for undefined: it prints as "undefined", converts to false and to NaN, and throws
 * on any call.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements ScriptValue {
  @Override
  public final String asString() {
    return "undefined";
  }

  @Override
  public final Boolean toBoolean() {
    return false;
  }

  @Override
  public final Double toNumber() {
    return Double.NaN;
  }

  @Override
  public final ScriptValue toPrimitive() {
    // Returns the shared ScriptValue.UNDEFINED rather than this instance.
    return ScriptValue.UNDEFINED;
  }

  @Override
  public final boolean equals(Object other) {
    // Every UndefinedValue equals every other one, so separate instances compare equal.
    return other == this || other instanceof UndefinedValue;
  }

  @Override
  public final Iterator<ScriptValue> iterator() {
    return null;
  }

  @Override
  public final ScriptValue call(String mark, EvaluationContext ctx, List<ScriptValue> args) {
      // The message names the requested function; mark "foo" gives "Undefined has no function
      // foo".
      throw new IllegalStateException(
              String.format("Undefined has no function %s", mark));
  }
}
