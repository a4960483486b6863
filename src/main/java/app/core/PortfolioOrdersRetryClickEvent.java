/*
 * Analytics event for a portfolio orders retry click, offered as a shared INSTANCE although the
 * constructor stays public.
 */
package app.core;

public final class PortfolioOrdersRetryClickEvent extends AnalyticsEvent {
  public static final PortfolioOrdersRetryClickEvent INSTANCE = new PortfolioOrdersRetryClickEvent();

  public PortfolioOrdersRetryClickEvent() {
    // The event name is fixed.
    super("portfolio_orders_retry_click");
  }
}
