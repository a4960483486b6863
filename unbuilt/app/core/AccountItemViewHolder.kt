/*
 * Builds an order editor section as a composite of child views that share the same context, view,
 * listener and data holder. Four input children are always registered at construction. The
 * selected account cash type then adds either margin info or cash and pip views. A stop-attach
 * switch reports back through a companion helper, which updates the current editor and notifies
 * listeners.
 */
package app.core

import android.content.Context
import android.view.View
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class AccountItemViewHolder(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    dataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    hintBarViewHolder: HintBarViewHolder
) : CompositeViewListener(context, view, listener, dataHolder) {

    init {
        // The children are wired in init, so they exist before any caller can reach this holder.
        initChildren(context, view, listener, dataHolder, accountModelDataHolder, hintBarViewHolder)
    }

    private fun initChildren(
        context: Context,
        view: View,
        listener: ChartFeatureHost,
        dataHolder: OrderEditorDataHolder,
        accountModelDataHolder: AccountModelDataHolder,
        hintBarViewHolder: HintBarViewHolder
    ) {
        // These four children are registered for every account type, in the order given here.
        setListeners(
            StopLossTakeProfitView(
                context, view, listener, dataHolder, hintBarViewHolder
            ),
            TakeProfitInputView(
                context, view, listener, dataHolder, hintBarViewHolder
            ),
            QuantityInputController(
                context, view, listener, dataHolder, hintBarViewHolder
            ),
            StopAttachSwitchView(
                context, view, listener, updateStopAttach = { enabled ->
                    syncSwitchState(this@AccountItemViewHolder, enabled)
                }, dataHolder
            )
        )

        // MARGIN adds one info child and CASH adds two. Any other cash type adds nothing beyond
        // the four common children.
        when (accountModelDataHolder.selectedAccountCashType) {
            CashType.MARGIN -> addListener(
                MarginInfoViewHolder(context, view, listener, dataHolder, accountModelDataHolder)
            )
            CashType.CASH -> addAllListeners(Lists.listOf(
                CurrencyPipsView(
                    context, view, listener, dataHolder, accountModelDataHolder
                ),
                CashInfoView(
                    context, view, listener, dataHolder, accountModelDataHolder
                )
            ))
            else -> Unit
        }
    }

    companion object {
        private fun syncSwitchState(holder: AccountItemViewHolder, enabled: Boolean) {
            // Assumes currentValue is a ProtectedOrderEditor. The cast throws for any other value.
            val editor = holder.currentValue as ProtectedOrderEditor
            // Writes and notifies only when the value actually changes, so repeated callbacks with
            // the same state produce no extra notifications.
            if (editor.stopAttachEnabled != enabled) {
                editor.setStopAttachEnabled(enabled)
                holder.notifyStateChanged(editor)
            }
        }
    }
}
