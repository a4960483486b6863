package app.core;

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary;

public interface ChartDataLoader { Object loadChartData(final ChartLibrary chartLibrary, final CoroutineCallback D_CALLBACK); }
