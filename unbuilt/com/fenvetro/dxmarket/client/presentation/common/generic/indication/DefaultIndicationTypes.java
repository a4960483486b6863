/*
 * Fixed set of indication kinds, each carrying a priority, an auto-hide flag and a third int
 * value, all exposed through the IndicationType getters without change.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.indication;

import shared.IndicationType;
import app.core.StringResources;

public enum DefaultIndicationTypes
implements IndicationType {

    DEFAULT(1, true, StringResources.indicationLoading),
    POSITION_CLOSE_LOADING(2, true, StringResources.indicationLoading), 
    /**
     * Both error kinds share priority 50, numerically above the two loading kinds at 1 and 2, and
     * neither hides automatically.
     */
    NO_CONNECTION_ERROR(50, false, StringResources.indicationNoConnection),
    SERVER_ERROR(50, false, 0),
    ;

    public final int priority;
    public final boolean autoHide;
    public final int level;

    private DefaultIndicationTypes(int priority, boolean autoHide, int level) {
        this.priority = priority;
        this.autoHide = autoHide;
        this.level = level;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isAutoHide() {
        return autoHide;
    }

    @Override
    public int getLevel() {
        return level;
    }

}
