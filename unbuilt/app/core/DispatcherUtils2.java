package app.core;

import java.util.List;

import kotlin.KotlinNothingValueException;

public abstract class DispatcherUtils2 {
    /**
     * Never returns normally; the return type only lets callers write return fail(...).
     */
    public static final AppCoroutineScope fail(
            final Throwable exception,
            final String propertyName
    ) {
        // rethrow the given cause, otherwise report the missing main dispatcher
        if (exception != null) throw rethrow(exception);
        DispatcherUtils2.missingMainDispatcher();
        // Unreachable, since the call above always throws; it tells the compiler this path ends.
        throw new KotlinNothingValueException();
    }

    public static AppCoroutineScope failDefault(Throwable exception, String str, int i, Object obj) {
        // Bit 1 of i clears the exception and bit 2 clears str, so i = 1 reports the missing
        // dispatcher.
        if ((i & 1) != 0) {
            exception = null;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        return fail(exception, str);
    }

    public static final boolean isMissing(final MainDispatcher microbox) {
        return microbox.getImmediate() instanceof AppCoroutineScope;
    }

    public static final Void missingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainDispatcher safeInvoke(
            final ObjectFactory factory,
            final List spec
    ) {
        try {
            return factory.create(spec);
        } catch (Throwable e) {
            // Any failure from the factory, errors included, is rethrown unchanged through fail.
            return DispatcherUtils2.fail(e, factory.getName());
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables escape without being declared.
        throw (T) thrown;
    }
}
