/*
 * Extends DecimalInputView with a labelled row showing a free-balance metric. The init block
 * inflates that row and inserts it into the view's Flow. When a balance range matching the current
 * value arrives, its minimum is formatted and shown together with the currency code of the order's
 * account.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class CurrencyMetricHolder(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    orderEditorDataHolder: OrderEditorDataHolder,
    val accountModelDataHolder: AccountModelDataHolder
) : DecimalInputView(context, view, listener, orderEditorDataHolder) {

    val metricValueView: TextView

    init {
        val flow = view.findFlow()
        val binding = ItemBinding.inflate(LayoutInflater.from(context))
        // A ConstraintLayout Flow references its children by id, so the inflated root needs a
        // fresh id.
        binding.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(binding.root)
        // The view must already be a child of the Flow's parent before the Flow can lay it out.
        flow.addView(binding.root)
        binding.label.setText(StringResources.metric_label)
        metricValueView = binding.metricValue
    }

    private fun View.findFlow(): Flow = findViewById<Flow>(R.id.fl)

    private fun currencyCodeOf(id: Int?): String =
        id?.let { accountModelDataHolder.accountProvider?.findAccount(it)?.currency?.currencyCode }.orEmpty()

    override fun onBalanceChanged(range: Range?) {
        // Ranges other than the current value are ignored, so stale updates do not overwrite the
        // shown metric.
        if (range == null || range != currentValue) return
        val orderEditorModel = orderEditorDataHolder.instrumentModel?.order as? OrderEditorModel
        val balanceStr = toDisplayString(fromLong(range.minimum))
        val freeBalanceStr = formatMetric(
            StringResources.metric_value_format,
            balanceStr,
            currencyCodeOf(orderEditorModel?.accountKey?.id)
        )
        metricValueView.text = freeBalanceStr
    }

    override fun onTradingStateReset(model: InstrumentModel?) {
        super.onTradingStateReset(model)
        // Re-renders the metric from the value left after the base reset.
        onBalanceChanged(currentValue as Range?)
    }
}
