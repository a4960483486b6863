package app.core;

public final class EventLoopHolder {
    public static final EventLoopHolder instance;

    public static final ThreadLocal threadLocal;

    public final EventLoop getCurrentLoop() {
        return (EventLoop) EventLoopHolder.threadLocal.get();
    }

    /**
     * Creates at most one loop per thread; later calls on the same thread return that loop.
     */
    public final EventLoop getOrCreateLoop() {
        final ThreadLocal tl = EventLoopHolder.threadLocal;
        EventLoop eventLoop = (EventLoop) tl.get();
        if (eventLoop == null) {
            eventLoop = EventLoops.create();
            tl.set(eventLoop);
        }
        return eventLoop;
    }

    public final void clearLoop() {
        // After this, getCurrentLoop returns null and getOrCreateLoop makes a new loop.
        EventLoopHolder.threadLocal.set((Object) null);
    }

    public final void setLoop(final EventLoop eventLoop) {
        EventLoopHolder.threadLocal.set(eventLoop);
    }

    static {
        instance = new EventLoopHolder();
        final ThreadSymbol threadSymbol2 = new ThreadSymbol("ThreadLocalEventLoop");
        threadLocal = ThreadLocals.create(threadSymbol2);
    }
}
