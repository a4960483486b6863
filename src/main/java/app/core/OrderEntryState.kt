package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * What happens to a cash order being edited, as OrderEntryRepo reports it beside its data: an
 * order being issued, issued, refused (error is null when the model itself found the order
 * invalid), or the editor's feed failing validation with the server's error.
 */
sealed interface OrderEntryState {
    class Processing : OrderEntryState

    class Success : OrderEntryState

    class Failed(val error: Throwable?) : OrderEntryState

    class ValidationFailed(val error: ErrorTO) : OrderEntryState
}
