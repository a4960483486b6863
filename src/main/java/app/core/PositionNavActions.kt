/*
 * Builds the NavDirections for the position details graph. The details and close-by actions carry
 * one Bundle holding the account id, the position code and the instrument symbol. The other three
 * actions carry no arguments.
 */
package app.core

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/**
 * The position details graph's directions (R.xml.nav_position_details). The details and close-by
 * screens take the position's account id, code and symbol under the keys PositionDetailsArgs and
 * PositionCloseByFragmentArgs read.
 */
object PositionNavActions {
    /**
     * Shares positionArguments with openPositionCloseBy, so the two destinations receive identical
     * keys.
     */
    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        Directions(R.id.openPositionDetails, positionArguments(accountId, code, instrumentSymbol))

    fun openPositionCloseBy(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        Directions(R.id.openPositionCloseBy, positionArguments(accountId, code, instrumentSymbol))

    /**
     * ActionOnlyNavDirections has no arguments. The destination has to get the position some other
     * way.
     */
    fun openPositionClose(): NavDirections = ActionOnlyNavDirections(R.id.openPositionClose)

    fun openPositionCloseTypeDialog(): NavDirections = ActionOnlyNavDirections(R.id.openPositionCloseTypeDialog)

    fun openModifyPosition(): NavDirections = ActionOnlyNavDirections(R.id.openModifyPosition)

    /**
     * These keys are the contract with the argument readers, so renaming one breaks them.
     */
    private fun positionArguments(accountId: Int, code: String, instrumentSymbol: String) = Bundle().apply {
        putInt("account_id", accountId)
        putString("code", code)
        putString("instrument_symbol", instrumentSymbol)
    }

    /**
     * Implements NavDirections by overriding its two properties. Because it is a data class,
     * equality compares actionId and the Bundle.
     */
    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
