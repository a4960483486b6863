/*
 * Adds a labelled pips text field to a Flow of metrics and shows the current balance in it,
 * followed by the account's currency code. The constructor inflates the field and registers it
 * with the Flow. onTradingStateReset runs the superclass reset and then onBalanceReset, which
 * formats the balance, derives pip settings from the string's length and binds the text with a
 * currency suffix.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

class CurrencyPipsView(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    orderEditorDataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
): DecimalInputView(context, view, listener, orderEditorDataHolder) {

    private val pipsTextView: PipsTextView

    init {
        val flow = view.findFlow()
        val binding = CurrencyPipsBinding.inflate(LayoutInflater.from(context))
        // A Flow refers to its views by id, so the inflated root needs a real id before it can be
        // added to the Flow.
        binding.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(binding.root)
        flow.addView(binding.root)
        binding.label.setText(StringResources.metricLabel)
        pipsTextView = binding.metricValue
    }

    /**
     * Returns "" when the id, provider, account, currency or code is null, so the suffix becomes a
     * lone space.
     */
    private fun getCurrencyCode(accountId: Int?): String {
        accountId ?: return ""
        val accountKey = accountModelDataHolder.accountProvider?.findAccount(accountId) ?: return ""
        accountKey.currency ?: return ""
        accountKey.currency.currencyCode ?: return ""
        return accountKey.currency.currencyCode
    }

    class PipParams(val pipSize: Int, val prePipSize: Int, val floatingPipSize: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PipParams) return false

            if (pipSize != other.pipSize) return false
            if (prePipSize != other.prePipSize) return false
            if (floatingPipSize != other.floatingPipSize) return false

            return true
        }

        override fun hashCode(): Int = (pipSize * 31 + prePipSize) * 31 + floatingPipSize

        override fun toString(): String = "PipParams(pipSize=$pipSize, prePipSize=$prePipSize, floatingPipSize=$floatingPipSize)"
    }

    /**
     * Chooses only by string length: up to 3 characters gives all zeros, exactly 4 gives (2, 2,
     * 0), and longer strings give (2, length - 3, 1), so "1.23456" yields (2, 4, 1).
     */
    fun computePipParams(formattedString: String): PipParams {
        return when (formattedString.length) {
            in 0..3 -> {
                PipParams(0, 0, 0)
            }
            4 -> {
                PipParams(2, 2, 0)
            }
            else -> {
                PipParams(2, formattedString.length - 3, 1)
            }
        }
    }

    private fun View.findFlow(): Flow {
        return findViewById(AppResourceIds.metricsFlow)
    }

    override fun onTradingStateReset(instrumentModel: InstrumentModel?) {
        super.onTradingStateReset(instrumentModel)
        // The cast needs currentValue to be null or a BalanceModel; otherwise it throws.
        onBalanceReset(currentValue as BalanceModel?)
    }

    override fun onBalanceReset(balance: BalanceModel?) {
        // Ignores a balance that is not equal to currentValue, so only the current balance is
        // shown.
        if (balance == null || balance != currentValue) return
        val balanceStr = DecimalFormatter.format(DecimalFormatter.normalize(balance.value))
        val params = computePipParams(balanceStr)
        val pipsText = PipsText(
            balanceStr,
            params.pipSize,
            params.prePipSize,
            params.floatingPipSize,
            PipsText.Direction.Middle
        )
        // Null when the instrument, its state or the account key is missing, or when the state is
        // not an AccountState.
        val accountId = model.instrument?.state?.let { (it as? AccountState)?.accountKey?.id }
        val ccString = getCurrencyCode(accountId)
        val pipsTextFormat = PipsTextFormat.Builder()
            .setPipsText(pipsText)
            .setSuffix(" $ccString")
            .build()
        PipsTextBinder.bind(pipsTextView, pipsTextFormat)
    }
}
