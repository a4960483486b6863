package app.core;

/**
 * Listeners are removed by passing the same OrderListItemState instance that was added.
 */
public interface NetOrdersWidgetExchange {
    public ScreenController getConfig();

    public void addListener(OrderListItemState card);

    public void removeListener(OrderListItemState card);

    Observable getState();

    void reset();

}
