/*
 * Contract for collecting search item state changes, observing current and pending state as
 * streams, and applying the collected changes as one Completable.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface ChangeTracker {
  Observable<SearchInstrumentItemState> getCurrentState();

  Observable<List<String>> getPendingState();

  void addChange(SearchInstrumentItemState change);

  void removeChange(SearchInstrumentItemState change);

  Completable applyChanges();
}
