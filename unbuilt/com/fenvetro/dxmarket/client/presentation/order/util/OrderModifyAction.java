package com.fenvetro.dxmarket.client.presentation.order.util;

/**
 * Actions of the order modification state machine.
 *
 * @see OrderModifyState
 */
enum OrderModifyAction {

    /**
     * Start modification process (<b>LOADING</b> state is expected)
     */
    START,

    /**
     * We're ready to edit now (<b>EDIT</b> state is expected)
     */
    READY,

    /**
     * Update price (<b>EDIT</b> state is expected).
     */
    UPDATE_PRICE,

    /**
     * Confirm new order settings (<b>NONE</b> state is expected).
     */
    CONFIRM,

    /**
     * Cancel modification (<b>NONE</b> state is expected)
     */
    CANCEL;

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static OrderModifyAction[] allActions() {
        return new OrderModifyAction[]{START, READY, UPDATE_PRICE, CONFIRM, CANCEL};
    }

    /**
     * Transition table. Any pair not listed throws IllegalStateException rather than being
     * ignored.
     */
    public static OrderModifyState nextState(OrderModifyState state, OrderModifyAction action) {
        switch (state) {
            // From NONE, only START or CANCEL is allowed. CANCEL here is a no-op that stays in
            // NONE.
            case NONE:
                switch (action) {
                    case START:
                        return OrderModifyState.LOADING;
                    case CANCEL:
                        return OrderModifyState.NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            case LOADING:
                switch (action) {
                    case READY:
                        return OrderModifyState.EDIT;
                    case CANCEL:
                        return OrderModifyState.NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            // UPDATE_PRICE stays in EDIT, so price can be updated repeatedly. Both CONFIRM and
            // CANCEL end the session.
            case EDIT:
                switch (action) {
                    case UPDATE_PRICE:
                        return OrderModifyState.EDIT;
                    case CONFIRM:
                        return OrderModifyState.NONE;
                    case CANCEL:
                        return OrderModifyState.NONE;
                    default:
                        throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
                }
            // Reached only by a state added later without a case here.
            default:
                throw new IllegalStateException("Action " + action + " cannot be performed in state " + state);
        }
    }

}
