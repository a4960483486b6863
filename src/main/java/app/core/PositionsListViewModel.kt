package app.core

import com.fenvetro.mobile.dxplatform.api.message.MessageTO

/**
 * The lot size text of the close-position editor: the server's message as it is sent.
 */
class PositionsListViewModel : TextFormatter {
    override fun format(message: MessageTO): CharSequence = message.message
}
