package app.core;

/**
 * Callbacks for clearing, swiping, dragging and drop checks on chart items.
 */
public interface ItemTouchListener {
  void onClear();

  void onSwipe(ChartFeatureHost listener);

  void onDragStart(ChartFeatureHost listener);

  void onDragEnd(UiEvent uiEvent);

  boolean onDragOver(ChartFeatureHost source, UiEvent uiEvent);
}
