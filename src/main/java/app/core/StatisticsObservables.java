/*
 * Factory producing an Observable of SymbolDetailsResultData for a given symbol string.
 */
package app.core;

import io.reactivex.Observable;

public interface StatisticsObservables {
    Observable<SymbolDetailsResultData> create(String symbol);
}
