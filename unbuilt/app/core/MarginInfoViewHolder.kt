/*
 * Adds a margin row to a decimal input view holder by inflating a metric binding into the view's
 * constraint Flow at construction. When the margin state changes or trading state resets, it
 * formats the margin with the account's currency code and colours the value by sign.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

import java.util.Locale

open class MarginInfoViewHolder(
    context: Context, view: View,
    listener: ChartFeatureHost,
    orderEditorDataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
) : DecimalInputView(context, view, listener, orderEditorDataHolder) {

    private val marginValueView: TextView

    init {
        val flow = findFlow(view)

        val mind = MetricBinding.inflate(LayoutInflater.from(context))
        // The row needs a generated id because a Flow references its children by id.
        mind.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(mind.root)
        // The row is first added to the Flow's parent and then referenced by the Flow, since a
        // Flow only arranges views in its own ConstraintLayout.
        flow.addView(mind.root)

        mind.label.setText(StringResources.margin_label)
        this.marginValueView = mind.metricValue
    }

    /**
     * Returns an empty string when the id is null or when the provider, account or currency is
     * missing.
     */
    private fun getAccountCurrency(accountId: Int?): String {
        if (accountId == null) {
            return ""
        }

        return accountModelDataHolder.accountProvider?.findAccount(accountId)?.currency?.currencyCode.orEmpty()
    }

    override fun onSessionChanged(marginState: MarginState?) {
        // Only a non-null state equal to currentValue is shown, and any other state is ignored.
        if (marginState == null || marginState != currentValue) {
            return
        }

        val accountDetails = model.details?.state as? AccountDetails
        val margin = marginState.marginString
        marginValueView.text =
            formatString(
                StringResources.margin_value_format,
                marginState.marginString.normalizeNumber(Locale.getDefault()),
                getAccountCurrency(accountDetails?.accountKey?.id)
            )

        // Zero and above get the positive colour and anything below zero gets the negative one;
        // for example, "-12.5" is coloured negative.
        marginValueView.setTextColor(
            if (margin.toDouble() >= 0.0) getColor(
                context,
                ColorRes.positive_value
            ) else getColor(context, ColorRes.negative_value)
        )
    }

    override fun onTradingStateReset(instrumentModel: InstrumentModel?) {
        super.onTradingStateReset(instrumentModel)
        // Re-applies the current value after the base reset so that the margin text is refreshed.
        onSessionChanged(currentValue as MarginState?)
    }

    open fun findFlow(view: View): androidx.constraintlayout.helper.widget.Flow =
        view.findViewById(AppResourceIds.metrics_flow)
}
