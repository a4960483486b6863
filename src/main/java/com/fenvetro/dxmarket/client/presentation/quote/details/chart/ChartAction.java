package com.fenvetro.dxmarket.client.presentation.quote.details.chart;

/**
 * Input action which performed on chart view
 */
public enum ChartAction {

    /**
     * User scrolls the chart
     */
    SCROLL,

    /**
     * User flings the chart
     */
    FLING,

    /**
     * Fling movement stops
     */
    STOP_FLING,

    /**
     * User zoom the chart
     */
    ZOOM,

    /**
     * User does tap on chart
     */
    TAP_ON_CHART,

    /**
     * User taps on the stack
     */
    TAP_ON_STACK,

    /**
     * User removed his fingers from chart
     */
    FINGERS_UP,

    /**
     * User does long tap on an item on chart
     */
    LONGTAP_ON_ITEM,

    /**
     * Chart data changed
     */
    DATA_CHANGED;

    /**
     * Returns a fresh array on every call, so callers may modify it; the order matches the
     * declaration order.
     */
    public static ChartAction[] allActions() {
        return new ChartAction[]{SCROLL, FLING, STOP_FLING, ZOOM, TAP_ON_CHART, TAP_ON_STACK, FINGERS_UP, LONGTAP_ON_ITEM, DATA_CHANGED};
    }

    /**
     * Tells whether the action is allowed in the given chart state
     */
    public static boolean canPerform(ChartAction input, ChartState state) {
        // Keep this table in step with ChartState.transition: every pair allowed here must have a
        // case there, or transition throws.
        switch (input) {
            default:
                return false;
            case SCROLL:
                // Scrolling while the stack is expanded is allowed and collapses it back to NONE.
                return state == ChartState.NONE || state == ChartState.EXPANDING_PORTFOLIO;
            case TAP_ON_CHART:
                return state == ChartState.NONE || state == ChartState.EXPANDING_PORTFOLIO;
            case TAP_ON_STACK:
                return state == ChartState.NONE;
            case LONGTAP_ON_ITEM:
                return state == ChartState.NONE || state == ChartState.EXPANDING_PORTFOLIO;
            case ZOOM:
                // ZOOM is accepted while already zooming so that repeated pinch events keep the
                // ZOOMING state.
                return state == ChartState.NONE || state == ChartState.ZOOMING || state == ChartState.EXPANDING_PORTFOLIO;
            case FINGERS_UP:
                // Fingers up only matters when it ends a gesture; in other states it is rejected.
                return state == ChartState.ZOOMING || state == ChartState.CHANGING_PORTFOLIO;
            case STOP_FLING:
                return state == ChartState.FLINGING;
            case FLING:
                return state == ChartState.NONE;
            case DATA_CHANGED:
                // Data changes are accepted in every state and never change the state.
                return true;
        }
    }

}
