/*
 * Holder of a nullable Boolean; the Empty singleton always returns null from getValue.
 */
package app.core;

public interface OptionalValue {
    Boolean getValue();

    final class Empty implements OptionalValue {
        public static final Empty INSTANCE = new Empty();

        @Override
        public Boolean getValue() {
            return null;
        }
    }
}
