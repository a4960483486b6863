package app.core;

import io.reactivex.Observable;

/**
 * Creates an Observable for the given string key.
 */
public interface NavigationFactory {
    Observable<SymbolDetailsResultData> create(String symbol);
}
