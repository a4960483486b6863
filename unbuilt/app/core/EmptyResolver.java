/*
 * Resolves every logger name, including null, to the shared NoOpLogger instance, so no logger is
 * ever created per name.
 */
package app.core;

public class EmptyResolver implements LoggerResolver {
    @Override
    public NamedLogger resolve(String name) {
        return NoOpLogger.INSTANCE;
    }
}
