/*
 * Extends the decimal input row with an extra label and value pair placed in the row's Flow. It
 * refreshes the value from the current draft when a draft is deleted or the trading state resets.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow

class MetricViewHolder(
    context: Context,
    itemView: View,
    listener: ChartFeatureHost,
    orderEditorDataHolder: OrderEditorDataHolder
) : DecimalInputView(context, itemView, listener, orderEditorDataHolder) {

    private val metricView = findFlowView(itemView).addExtraField(context)

    private fun findFlowView(itemView: View): Flow {
        return itemView.findViewById<View>(AppResourceIds.flow) as Flow
    }

    private fun Flow.addExtraField(context: Context): TextView {
        return ItemBinding.inflate(LayoutInflater.from(context))
            .also {
                // A Flow references its children by id, so the inflated root needs a fresh id and
                // must be in the Flow's parent before Flow.addView registers it.
                it.root.id = View.generateViewId()
                (parent as ViewGroup).addView(it.root)
                addView(it.root)
                it.metricLabel.setText(StringResources.metricTitle)
            }.metricValue
    }

    override fun onDraftDeleted(orderDraft: OrderEditorStateImpl?) {
        super.onDraftDeleted(orderDraft)
        // The text updates only for a deleted draft equal to currentValue; a null or different
        // draft leaves the old text.
        if (orderDraft != null && orderDraft == currentValue) {
            metricView.text = orderDraft.metricText()
        }
    }

    override fun onTradingStateReset(instrument: InstrumentModel) {
        super.onTradingStateReset(instrument)
        onDraftDeleted(currentValue as OrderEditorStateImpl?)
    }
}
