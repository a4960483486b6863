/*
 * Runs a Kotlin function with a value and returns an object.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface Runner {
    Object runWith(Object value, Function0 f);
}
