/*
 * Applies nextFunction and folds each result into the input with combine, up to repeats times or
 * until combine returns null, returning the last function result; repeats below 1 still apply it
 * once.
 */
package app.core;

import java.io.IOException;

public abstract class RepeatUtils {

  public static Object applyRepeatedly(int repeats, Object initial, IoFunction nextFunction, BinaryOperation combine) throws IOException {
    if (repeats < 1) {
      return nextFunction.apply(initial);
    }

    Object result;

    do {
      result = nextFunction.apply(initial);
      initial = combine.apply(initial, result);
    } while (initial != null && --repeats >= 1);

    return result;
  }
}
