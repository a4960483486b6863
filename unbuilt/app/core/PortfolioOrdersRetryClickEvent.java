package app.core;

public final class PortfolioOrdersRetryClickEvent extends AnalyticsEvent {
  public static final PortfolioOrdersRetryClickEvent INSTANCE = new PortfolioOrdersRetryClickEvent();

  public PortfolioOrdersRetryClickEvent() {
    // The event name is fixed. The null, 2, null arguments are passed to the base class as they
    // stand.
    super("portfolio_orders_retry_click", null, 2, null);
  }
}
