/*
 * Supplies one shared provider instance whose identifier is always 3.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.IdentifiedProvider;

public class MiniChartProvider implements IdentifiedProvider {

    public static final MiniChartProvider INSTANCE = new MiniChartProvider();

    @Override
    public int getId() {
        return 3;
    }
}
