package app.core

/**
 * The instrument search as the search model reads it: waiting for the answer, or its instruments.
 */
sealed class SearchDataState {
    object Loading : SearchDataState()

    data class Loaded(val data: List<InstrumentDetails>) : SearchDataState()
}
