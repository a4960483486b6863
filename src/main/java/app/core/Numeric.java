package app.core;

/**
 * Supplies a single numeric value as a double.
 */
public interface Numeric {
    double value();
}
