package app.core;

import dagger.internal.Preconditions;

/**
 * Dagger's {@link Preconditions} under the name the component calls: a required builder value or
 * a non-null binding.
 */
public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> void checkBuilderSet(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
