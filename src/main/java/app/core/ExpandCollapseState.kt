package app.core

/** The watchlist toolbar's mode toggle (written from ExpandableToolbarPresenter, its caller). */
enum class ExpandCollapseState { EXPANDED, COLLAPSED }
