package app.core

/**
 * Screen state is exactly one of loading, error or data.
 */
sealed class UiState {

    data object Loading : UiState()

    /**
     * Every field is optional, so an error can be shown with no details.
     */
    data class Error(val title: String? = null, val message: String? = null, val exception: Throwable? = null) : UiState()

    data class Data(val data: Any?) : UiState()
}
