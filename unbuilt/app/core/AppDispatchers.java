/*
 * Exposes the shared coroutine dispatchers and a default state-flow scope through static getters
 * on a singleton holder. The default and main dispatchers are read once into static fields when
 * the class loads. The IO dispatcher and the scope are read from their holders on every call.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppDispatchers {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
    public static final CoroutineDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
    public static final CoroutineDispatcher mainDispatcher = MainDispatchers.INSTANCE;

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public static final CoroutineDispatcher getIoDispatcher() {
        return IoDispatchers.INSTANCE;
    }

    public static final AppCoroutineScope getStateFlowFactory() {
        return StateFlowFactories.DEFAULT;
    }

    public static final CoroutineDispatcher getMainDispatcher() {
        return mainDispatcher;
    }
}
