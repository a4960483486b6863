/*
 * Function0 that also offers a boolean check() for its condition.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface ActionCondition extends Function0 {
  boolean check();
}
