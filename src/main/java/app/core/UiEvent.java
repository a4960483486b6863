package app.core;

/**
 * An event of the Fragment screens' UI event bus: it names its source and hands itself to the one
 * visitor method of its type.
 */
public interface UiEvent {

    Object getSource();

    /**
     * Calls the visitor's method for this event type; true when the visitor consumed the event.
     */
    boolean dispatch(UiEventVisitor visitor);
}
