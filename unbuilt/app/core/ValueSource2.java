/*
 * Contract for a value source with a computed value, scale, duration and enabled flag;
 * Defaults.defaultResult ignores its arguments and returns Unit.
 */
package app.core;

import kotlin.Unit;

public interface ValueSource2 {
    public Object computeValue(final CoroutineCallback callback);

    public Double getScale();

    public kotlin.time.b getDuration();


    public Boolean getEnabled();

    public static abstract class Defaults {
        public static Object defaultResult(ValueSource2 valueSource2, final CoroutineCallback callback) {
            return Unit.INSTANCE;
        }
    }
}
