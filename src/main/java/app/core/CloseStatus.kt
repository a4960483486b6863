package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

/**
 * Progress of a position close request.
 */
object CloseStatus {
    sealed class Result {
        /** The request was sent and no answer has come yet. */
        object InProgress : Result()

        /** The server closed the position. */
        object Completed : Result()

        /** The server refused or the request failed; message says why. */
        data class Failed(val message: StringContainer) : Result()
    }
}
