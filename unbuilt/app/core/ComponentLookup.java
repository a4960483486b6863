/*
 * Static helpers over ComponentRegistry that turn a Class into a KeyType with KeyType.of and
 * forward it to the matching registry lookup. As called here, getProvider returns the registry's
 * ComponentRegistration and getRegistration its ComponentProvider. No state is kept between calls.
 */
package app.core;

import java.util.Set;

public abstract class ComponentLookup {
    public static Object getInstance(ComponentRegistry $this$get, Class type) {
        return $this$get.getInstance(KeyType.of(type));
    }
    

    public static Object getOrNull(ComponentRegistry $this$getOrNull, KeyType key) {
        ComponentProvider it = $this$getOrNull.getComponentProvider(key);
        // A missing provider yields null without calling get; otherwise the provider's current
        // value is returned.
        if (it == null) {
            return null;
        }
        return it.get();
    }

    public static ComponentRegistration getProvider(ComponentRegistry $this$getProvider, Class type) {
        return $this$getProvider.getComponentRegistration(KeyType.of(type));
    }

    public static ComponentProvider getRegistration(ComponentRegistry $this$getRegistration, Class type) {
        return $this$getRegistration.getComponentProvider(KeyType.of(type));
    }

    public static Set getAllInstances(ComponentRegistry $this$getAllInstances, Class type) {
        return $this$getAllInstances.getAllInstances(KeyType.of(type));
    }

    public static Set getSet(ComponentRegistry $this$getSet, KeyType key) {
        // The set provider's value is cast to Set; a value of any other type throws
        // ClassCastException.
        return (Set) $this$getSet.getSetProvider(key).get();
    }
}
