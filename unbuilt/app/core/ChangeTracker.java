package app.core;

/**
 * Keeps current and pending item changes apart until applyChanges commits them.
 */
public interface ChangeTracker {
  Observable getCurrentState();

  Observable getPendingState();

  void addChange(SearchInstrumentItemState change);

  void removeChange(SearchInstrumentItemState change);

  Completable applyChanges();
}
