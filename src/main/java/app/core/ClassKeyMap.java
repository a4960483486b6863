package app.core;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;

/**
 * Dagger's {@link LazyClassKeyMap}: a map keyed by class name, read as a map keyed by class.
 */
public final class ClassKeyMap {
    private ClassKeyMap() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map of(Map classNameKeyedMap) {
        return LazyClassKeyMap.of(classNameKeyedMap);
    }
}
