package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Hands out the pipestone loggers. The app installs its factory (PipeConnectionManager); until
 * then loggers discard everything. A logger asks the factory current at each message, so loggers
 * made at class load follow a later setFactory.
 */
public final class PipestoneLoggerFactory {

    public interface Factory {
        PipestoneLogger create(String tag);
    }

    public static volatile Factory factory = null;

    private PipestoneLoggerFactory() {
    }

    public static void setFactory(Factory newFactory) {
        factory = newFactory;
    }

    public static PipestoneLogger getLogger(Class<?> owner) {
        return new Deferred(owner.getSimpleName());
    }

    static final class Deferred extends AbstractLogger {
        final String tag;
        Factory madeBy;
        PipestoneLogger target = NoOpLogger.INSTANCE;

        Deferred(String tag) {
            this.tag = tag;
        }

        synchronized PipestoneLogger target() {
            Factory current = factory;
            if (current != madeBy) {
                madeBy = current;
                target = current == null ? NoOpLogger.INSTANCE : current.create(tag);
            }
            return target;
        }

        @Override
        public boolean isLoggable(LogLevel level) {
            return target().isLoggable(level);
        }

        @Override
        public void logAtLevel(LogLevel level, String message) {
            target().logAtLevel(level, message);
        }

        @Override
        public void logFormatted(LogLevel level, String format, Object... args) {
            target().logFormatted(level, format, args);
        }

        @Override
        public void logWithCause(LogLevel level, String message, Throwable cause) {
            target().logWithCause(level, message, cause);
        }
    }
}
