package com.fenvetro.dxmarket.client.presentation.order.util;

/**
 * States of the order modification state machine.
 */
enum OrderModifyState {

    /**
     * Normal state.
     */
    NONE,

    /**
     * Modification data is being loaded.
     */
    LOADING,

    /**
     * User can modify the order, e.g. its price.
     */
    EDIT;

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static OrderModifyState[] allStates() {
        return new OrderModifyState[]{NONE, LOADING, EDIT};
    }

    /**
     * Must agree with OrderModifyAction.nextState: true here means nextState will not throw.
     */
    public static boolean canPerform(OrderModifyAction action, OrderModifyState state) {
        switch (action) {
            case START:
                return state == NONE;
            case READY:
                return state == LOADING;
            case UPDATE_PRICE:
                return state == EDIT;
            case CONFIRM:
                return state == EDIT;
            case CANCEL:
                // CANCEL is accepted in every state, matching the transition table.
                return true;
            default:
                return false;
        }
    }

}
