/*
 * Property type exposing a setter that is also a two-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface PropertyAccessor extends KProperty1, Property {
    public SetterFunction getSetter();

    public interface SetterFunction extends Property.Setter, Function2 {
    }
}
