/*
 * Defines the chart view's five interaction states and a transition function that takes a state
 * and a ChartAction and returns the next state, or throws IllegalStateException. Callers can guard
 * calls with ChartAction.canPerform. Checked pair by pair, it returns true for exactly the
 * combinations that transition accepts, so a guarded call never throws. NONE is the hub. FLINGING,
 * ZOOMING and CHANGING_PORTFOLIO return to NONE only on STOP_FLING or FINGERS_UP, and DATA_CHANGED
 * leaves every state unchanged.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details.chart;

/**
 * Chart view functional state
 */
public enum ChartState {

    /**
     * Default state
     */
    NONE,

    /**
     * While fling momentum exists
     */
    FLINGING,

    /**
     * Entered from NONE on ZOOM. Further ZOOM actions keep this state, and FINGERS_UP returns to
     * NONE.
     */
    ZOOMING,

    /**
     * Entered when user taps on the stack
     */
    EXPANDING_PORTFOLIO,

    /**
     * Entered when user does long tap on the chart item
     */
    CHANGING_PORTFOLIO;


    /**
     * Returns a new array on each call, in declaration order, so a caller may modify it freely.
     */
    public static ChartState[] allStates() {
        return new ChartState[]{NONE, FLINGING, ZOOMING, EXPANDING_PORTFOLIO, CHANGING_PORTFOLIO};
    }

    /**
     * State machine functioning: returns the state reached by performing the action in the given state
     */
    public static ChartState transition(ChartState state, ChartAction action) {
        switch (state) {
            // Reached only for a state with no case below, but all five constants have one. A null
            // state fails earlier, at the switch itself, with NullPointerException.
            default:
                throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
            case NONE:
                switch (action) {
                    case FLING:
                        return FLINGING;
                    case ZOOM:
                        return ZOOMING;
                    case TAP_ON_CHART:
                        return NONE;
                    case TAP_ON_STACK:
                        return EXPANDING_PORTFOLIO;
                    case LONGTAP_ON_ITEM:
                        return CHANGING_PORTFOLIO;
                    case SCROLL:
                        return NONE;
                    case DATA_CHANGED:
                        return NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            case FLINGING:
                switch (action) {
                    case DATA_CHANGED:
                        return FLINGING;
                    case STOP_FLING:
                        return NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            case ZOOMING:
                switch (action) {
                    case ZOOM:
                        return ZOOMING;
                    case FINGERS_UP:
                        return NONE;
                    case DATA_CHANGED:
                        return ZOOMING;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            case EXPANDING_PORTFOLIO:
                switch (action) {
                    case TAP_ON_CHART:
                        return NONE;
                    // Zooming while the portfolio is expanded goes back to NONE rather than to
                    // ZOOMING, e.g. NONE -TAP_ON_STACK-> EXPANDING_PORTFOLIO -ZOOM-> NONE.
                    case ZOOM:
                        return NONE;
                    case LONGTAP_ON_ITEM:
                        return CHANGING_PORTFOLIO;
                    case SCROLL:
                        return NONE;
                    case DATA_CHANGED:
                        return EXPANDING_PORTFOLIO;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            case CHANGING_PORTFOLIO:
                switch (action) {
                    case DATA_CHANGED:
                        return CHANGING_PORTFOLIO;
                    case FINGERS_UP:
                        return NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
        }
    }
}
