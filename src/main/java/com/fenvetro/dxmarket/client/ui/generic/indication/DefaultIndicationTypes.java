/*
 * Built-in indication kinds, each fixing a priority, whether it can be cancelled and a string
 * resource id for its message, all exposed through the IndicationType getters.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication;

import app.core.IndicationType;
import app.core.StringResources;

public enum DefaultIndicationTypes implements IndicationType {
    /**
     * The loading kinds are cancelable, with priorities 1 and 2; both error kinds share priority
     * 50 and are not cancelable, and SERVER_ERROR passes 0 instead of a StringResources id.
     */
    DEFAULT(1, true, StringResources.loadingMessage),
    POSITION_CLOSE_LOADING(2, true, StringResources.loadingMessage),
    NO_CONNECTION_ERROR(50, false, StringResources.noConnectionMessage),
    SERVER_ERROR(50, false, 0);

    public final int priority;
    public final boolean cancelable;
    public final int messageResId;

    DefaultIndicationTypes(int priority, boolean cancelable, int messageResId) {
        this.priority = priority;
        this.cancelable = cancelable;
        this.messageResId = messageResId;
    }

    /**
     * Returns a fresh array on each call, in declaration order, so callers may modify it.
     */
    public static DefaultIndicationTypes[] allTypes() {
        return new DefaultIndicationTypes[] {
                DEFAULT, POSITION_CLOSE_LOADING, NO_CONNECTION_ERROR, SERVER_ERROR };
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public int getMessageResId() {
        return messageResId;
    }
}
