package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.AuthorizedScreen
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader

/**
 * What the single position details screen shows and what its three buttons do: tertiary modifies
 * the position, primary closes it, secondary asks how to close it (close or close by).
 */
interface PositionDetailsExchange {
    /** The position's headline blocks. */
    interface BlocksExchange {
        val state: Observable<ContentState>
    }

    fun headerExchange(): AuthorizedScreen<DetailsChartHeader.State>

    fun blocksExchange(): BlocksExchange

    fun cardContents(): Observable<List<Any>>

    fun protectionExchange(): ProtectionStateSource

    fun buttonsState(): Observable<ButtonsState>

    fun onTertiaryButtonClick()

    fun onPrimaryButtonClick()

    fun onSecondaryButtonClick()
}

/** Whether the modify button shows, and whether the close type button shows instead of close. */
data class ButtonsState(val firstVisible: Boolean, val secondVisible: Boolean)
