package app.core

/** How the watchlist shows its instruments: cards (with description and change) or a plain list. */
enum class WatchlistViewMode { CARDS, LIST }
