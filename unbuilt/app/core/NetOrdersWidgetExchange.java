package app.core;

/**
 * Listeners are removed by passing the same Order2 instance that was added.
 */
public interface NetOrdersWidgetExchange {
    public ScreenController getConfig();

    public void addListener(Order2 card);

    public void removeListener(Order2 card);

    Observable getState();

    void reset();

}
