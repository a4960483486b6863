/*
 * Declares a single-method contract for anything that can supply a String value.
 */
package app.core;

public interface StringValueHolder {
    String getValue();
}
