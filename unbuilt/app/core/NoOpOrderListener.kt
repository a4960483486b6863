/*
 * Gives each of the listed OrderEditorModel.Listener callbacks an empty body, so a subclass
 * overrides only the events it needs and ignores the rest. The class stays abstract and cannot be
 * instantiated directly.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO

abstract class NoOpOrderListener : OrderEditorModel.Listener {
    override fun onHint(hint: String) {}
    override fun onUpdate() {}
    override fun onQuote(quote: QuoteTO) {}
    override fun onQuantity(quantity: String) {}
    override fun onIssueDetails(issueDetails: OrderIssueDetailsTO) {}
    override fun onValue(value: Long) {}
    override fun onError(error: ErrorTO) {}
    override fun onAdditionalError(error: ErrorTO) {}
}
