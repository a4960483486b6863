/*
 * Named factory with a priority whose create builds an AppCoroutineScope from a list and may throw
 * the reflective exceptions it declares.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ObjectFactory {
    String getName();

    AppCoroutineScope create(List list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getPriority();
}
