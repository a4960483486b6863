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

/**
 * Applies transform to the data this state holds, or to default when it holds no data of type T
 * (loading, error), and returns the result as a Data state.
 */
inline fun <reified T> UiState.transformData(default: T, transform: T.() -> T): UiState =
    UiState.Data(((this as? UiState.Data)?.data as? T ?: default).transform())
