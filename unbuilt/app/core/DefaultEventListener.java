/*
 * EventListener whose onEvent ignores every event; subclasses may override it.
 */
package app.core;

public class DefaultEventListener implements EventListener {
    @Override
    public void onEvent(EventData event) {
    }
}
