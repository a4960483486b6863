package app.core;

public final class ProviderFactory implements InstanceFactory {
    public final Lazy2 providerA;
    public final Lazy2 providerB;
    public final Lazy2 providerC;
    public final Lazy2 providerD;
    public final Lazy2 providerE;

    public ProviderFactory(
            Lazy2 providerA,
            Lazy2 providerB,
            Lazy2 providerC,
            Lazy2 providerD,
            Lazy2 providerE
    ) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
    }

    /**
     * Every call reads all five providers again and builds a new EventTransport.
     */
    @Override
    public EventTransport get() {
        // A and B are both Clock, so swapping them would still compile; keep this order.
        return createInstance(
                (Clock) providerA.get(),
                (Clock) providerB.get(),
                (ViewBinder) providerC.get(),
                (Uploader) providerD.get(),
                (WorkInitializer) providerE.get()
        );
    }

    public static ProviderFactory create(
            Lazy2 providerA,
            Lazy2 providerB,
            Lazy2 providerC,
            Lazy2 providerD,
            Lazy2 providerE
    ) {
        return new ProviderFactory(providerA, providerB, providerC, providerD, providerE);
    }

    /**
     * Takes already resolved values, so an instance can be built without the Lazy2 wrappers.
     */
    public static EventTransport createInstance(
            Clock providerA,
            Clock providerB,
            ViewBinder providerC,
            Uploader providerD,
            WorkInitializer providerE
    ) {
        return new EventTransport(providerA, providerB, providerC, providerD, providerE);
    }
}
