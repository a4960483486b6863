/*
 * Analytics event with the fixed name orders_summary_see_all_click, shared through INSTANCE.
 */
package app.core;

public final class OrdersSummarySeeAllClick extends AnalyticsEvent {
    public static final OrdersSummarySeeAllClick INSTANCE = new OrdersSummarySeeAllClick();

    public OrdersSummarySeeAllClick() {
        super("orders_summary_see_all_click");
    }
}
