package app.core;

public final class AppDispatchers {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
    public static final IoDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
    public static final IoDispatcher mainDispatcher = MainDispatchers.INSTANCE;

    /**
     * Main and default are fixed when the class loads. The IO dispatcher is read from its
     * singleton on every call.
     */
    public static final IoDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public static final IoDispatcher getIoDispatcher() {
        return IoDispatchers.INSTANCE;
    }

    public static final AppCoroutineScope getStateFlowFactory() {
        return StateFlowFactories.DEFAULT;
    }

    public static final IoDispatcher getMainDispatcher() {
        return mainDispatcher;
    }
}
