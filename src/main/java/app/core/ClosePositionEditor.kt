package app.core

import app.core.OrderEditorResolver.OrderEditorResult

/**
 * The close-position screen's editor: the position and its account, the size to close (set and
 * checked together), the lot size text, and the close order sent to the server.
 */
interface ClosePositionEditor : ManagedSubscription {
    fun isCloseSizeValid(positionSize: String): Boolean

    fun submitOrder(): Observable<OrderEditorResult>

    fun getLotSizeText(): CharSequence
}
