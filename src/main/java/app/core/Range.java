package app.core;

/**
 * Domain value range specification.
 */
public interface Range {

    long getMinimum();

    long getMaximum();
}
