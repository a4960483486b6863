package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/** The all-watchlists tabs' graphs: the loading indication or the list. */
object IndicationDirections {
    fun showContent(): NavDirections = ActionOnlyNavDirections(R.id.showContent)

    fun showIndication(): NavDirections = ActionOnlyNavDirections(R.id.showIndication)
}
