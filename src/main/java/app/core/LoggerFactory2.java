package app.core;

/**
 * Hands out the pipestone loggers. The app installs its factory (PipeConnectionManager); until
 * then loggers discard everything. A logger asks the factory current at each message, so loggers
 * made at class load follow a later setFactory.
 */
public final class LoggerFactory2 {

    public interface Factory {
        Logger3 create(String tag);
    }

    public static volatile Factory factory = null;

    private LoggerFactory2() {
    }

    public static void setFactory(Factory newFactory) {
        factory = newFactory;
    }

    public static Logger3 getLogger(Class<?> owner) {
        return new Deferred(owner.getSimpleName());
    }

    static final class Deferred extends AbstractLogger {
        final String tag;
        Factory madeBy;
        Logger3 target = NoOpLogger.INSTANCE;

        Deferred(String tag) {
            this.tag = tag;
        }

        synchronized Logger3 target() {
            Factory current = factory;
            if (current != madeBy) {
                madeBy = current;
                target = current == null ? NoOpLogger.INSTANCE : current.create(tag);
            }
            return target;
        }

        @Override
        public boolean isLoggable(com.fenvetro.pipestone.common.util.logging.LogLevel level) {
            return target().isLoggable(level);
        }

        @Override
        public void logAtLevel(com.fenvetro.pipestone.common.util.logging.LogLevel level, String str) {
            target().logAtLevel(level, str);
        }

        @Override
        public void logFormatted(com.fenvetro.pipestone.common.util.logging.LogLevel level, String str, Object... objArr) {
            target().logFormatted(level, str, objArr);
        }

        @Override
        public void logWithCause(com.fenvetro.pipestone.common.util.logging.LogLevel level, String str, Throwable th) {
            target().logWithCause(level, str, th);
        }
    }
}
