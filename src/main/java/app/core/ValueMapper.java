/*
 * Declares a single-argument mapping function that also serves as a Kotlin Function1.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public interface ValueMapper extends Function1 {

  Object apply(Object input);
}
