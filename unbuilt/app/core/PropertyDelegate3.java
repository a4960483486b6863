/*
 * Declares a read accessor that takes an owner object and a KProperty.
 */
package app.core;

public interface PropertyDelegate3 {
    Object getValue(Object obj, KProperty property);
}
