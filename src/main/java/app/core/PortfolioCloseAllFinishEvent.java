/*
 * An event named portfolio_positions_close_all_finish that carries one parameter, source, set to
 * hard_button; INSTANCE holds a ready-made copy.
 */
package app.core;

public final class PortfolioCloseAllFinishEvent extends CancelResultEvent {
    public static final PortfolioCloseAllFinishEvent INSTANCE = new PortfolioCloseAllFinishEvent();

    public PortfolioCloseAllFinishEvent() {
        super("portfolio_positions_close_all_finish", PairFactory.of("source", "hard_button"));
    }
}
