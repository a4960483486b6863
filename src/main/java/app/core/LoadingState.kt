package app.core

/** Whether a screen's data has arrived (written from FullWatchlistViewModel, its caller). */
sealed class LoadingState {
    object Loading : LoadingState()
    object Loaded : LoadingState()
}
