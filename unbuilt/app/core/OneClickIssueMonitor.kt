/*
 * Tracks one-click order state as a boolean subject that starts false. It is fed by a listener
 * that is registered on the model at construction and detached through removeIssueListener.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO

class OneClickIssueMonitor(
    private val model: OneClickOrderTradingModel,
) : OneClickIssueTracker {
    override val issueState: StateSubject<Boolean> = StateSubject.createDefault(false)

    private val listener = object : NoOpOrderListener {
        // An order start sets the state to true, and an issue report sets it back to false.
        override fun onOrderStarted() {
            issueState.onNext(true)
        }

        override fun onOrderIssue(issueDetails: OrderIssueDetailsTO) {
            issueState.onNext(false)
        }
    }

    init {
        addIssueListener()
    }

    fun addIssueListener() {
        model.addListener(listener)
    }

    override fun removeIssueListener() {
        model.removeListener(listener)
    }
}
