package app.core;

/**
 * Callbacks for clearing, swiping, dragging and drop checks on chart items.
 */
public interface ItemTouchListener {
  void onClear();

  void onSwipe(ChartFeatureHost viewSource);

  void onDragStart(ChartFeatureHost viewSource);

  void onDragEnd(UiEvent uiEvent);

  boolean onDragOver(ChartFeatureHost viewSource, UiEvent uiEvent);
}
