package app.core;

/**
 * A receiver of UI events on the event bus (fragments, view controllers, lists, view holders).
 */
public interface ChartFeatureHost {

    /**
     * True when the event was consumed, which stops its delivery.
     */
    boolean handleEvent(UiEvent event);
}
