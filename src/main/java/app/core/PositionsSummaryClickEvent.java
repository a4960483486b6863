/*
 * Analytics event for a click on a positions-summary row. It sends the ordinal and the positions
 * count as given, and reduces pl to its sign: -, + or an empty string for zero.
 */
package app.core;

public final class PositionsSummaryClickEvent extends AnalyticsEvent {
    public PositionsSummaryClickEvent(int ordinal, int positionsCount, double pl) {
        super(
                "positions_summary_position_click",
                PairFactory.of("ordinal", ordinal),
                PairFactory.of("positions_count", positionsCount),
                PairFactory.of("pl_sign", pl < 0 ? "-" : pl > 0 ? "+" : "")
        );
    }
}
