package app.core;

/**
 * An event bus: clearing, registering and unregistering listeners, and firing events to them.
 */
public interface ItemTouchListener {
  void onClear();

  void registerListener(ChartFeatureHost listener);

  void unregisterListener(ChartFeatureHost listener);

  void onDragEnd(UiEvent uiEvent);

  boolean onDragOver(ChartFeatureHost source, UiEvent uiEvent);
}
