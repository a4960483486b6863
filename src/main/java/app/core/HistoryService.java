/*
 * Declares one method, provideValue, which supplies a ValueResult to callers.
 */
package app.core;

public interface HistoryService {

    ValueResult provideValue();
}
