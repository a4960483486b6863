/*
 * Merges the portfolio repo's stored tab selection and list display modes with the current account
 * into one screen state, and turns user inputs into repo writes plus analytics events. The init
 * pipeline rebuilds Data whenever any source emits. reduce writes back to the repo, and the new
 * state then arrives through that pipeline. Positions exist only for margin accounts, and other
 * accounts are held on the orders tab. A temporary positions mode overrides the stored one until
 * Refresh clears it.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Parcelable
import app.core.Analytics
import app.core.PortfolioItemSelectedEvent
import app.core.PortfolioToggleDisplayModeEvent
import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode
import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.PortfolioTab
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class PortfolioViewModel(
    private val portfolio: PortfolioRepo,
    private val currAccount: CurrentAccountInteractor,
    private val analytics: Analytics,
) : ScreenViewModel<PortfolioViewModel.Data>() {

    /**
     * The same policy instance is given to retryWith and triggered by Input.Retry, so a user retry
     * reaches the failed pipeline.
     */
    private val retryPolicy = Retry()
    val onAction = input(::reduce)

    init {
        launch {
                // combine emits only after every source has emitted once; any later emission from
                // one source recomputes the whole Data.
                combine(
                    portfolio.selectedList.get(),
                    portfolio.ordersDisplayMode.get(),
                    portfolio.positionsDisplayMode.get(),
                    portfolio.positionsTempDisplayMode.get(),
                    currAccount.get()
                ) { type, orderMod, positionsMod, positionsTempMod, account ->
                    val selectedType = type
                        .takeIf { account.cashType == CashType.MARGIN }
                        ?: PortfolioRepo.ListType.ORDERS

                    // Positions are null unless the account is margin. Example: margin, not
                    // net-based, temp NET, stored SINGLE gives NET.
                    val positions = Data.Item(
                        pickDisplayMode(account.positionType == PositionType.NET_BASED, positionsMod, positionsTempMod)
                    ).takeIf { account.cashType == CashType.MARGIN }

                    // Orders mode falls back to SINGLE when unset. Top-bar actions are hidden only
                    // for a net-based account on the positions tab.
                    Data(
                        orders = Data.Item(orderMod ?: PortfolioRepo.ListDisplayMode.SINGLE),
                        positions = positions,
                        selected = selectedType,
                        showTopBarActions = account.positionType != PositionType.NET_BASED || selectedType != PortfolioRepo.ListType.POSITIONS
                    )
                }
                .retryWith(retryPolicy, ::error)
                .collectLatest(::data)
        }
    }

    private fun toTabEvent(type: PortfolioRepo.ListType): PortfolioTab {
        return when (type) {
            PortfolioRepo.ListType.ORDERS -> PortfolioTab.ORDERS
            PortfolioRepo.ListType.POSITIONS -> PortfolioTab.POSITIONS
        }
    }

    private fun toDisplayModeEvent(displayMode: PortfolioRepo.ListDisplayMode): DisplayMode {
        return when (displayMode) {
            PortfolioRepo.ListDisplayMode.NET -> DisplayMode.NET
            PortfolioRepo.ListDisplayMode.SINGLE -> DisplayMode.SINGLE
        }
    }

    /**
     * Priority: net-based accounts always get SINGLE, then the temporary mode, then the stored
     * mode, then SINGLE.
     */
    private fun pickDisplayMode(
        isNetBased: Boolean,
        positionCurrentMode: PortfolioRepo.ListDisplayMode?,
        positionTempMode: PortfolioRepo.ListDisplayMode?
    ): PortfolioRepo.ListDisplayMode {
        return when {
            isNetBased -> PortfolioRepo.ListDisplayMode.SINGLE
            positionTempMode != null -> positionTempMode
            positionCurrentMode != null -> positionCurrentMode
            else -> PortfolioRepo.ListDisplayMode.SINGLE
        }
    }

    /**
     * Reads the state before the repo write in reduce, so the previous tab comes from the current
     * Data.
     */
    private suspend fun logItemSelectedEvent(input: Input.OnItemSelected) {
        withData {
            // value before update
            val selectedBefore = toTabEvent(it.selected)
            val selectedAfter = toTabEvent(input.item)

            analytics.track(PortfolioItemSelectedEvent(selectedAfter, selectedBefore))
        }
    }

    /**
     * Pairs the current tab with the newly chosen mode, not the mode being replaced.
     */
    private fun sendDisplayModeEvent(data: Data, selectedDisplayMode: PortfolioRepo.ListDisplayMode) {
        val selected = toTabEvent(data.selected)
        val displayMode = toDisplayModeEvent(selectedDisplayMode)
        analytics.track(PortfolioToggleDisplayModeEvent(selected, displayMode))
    }

    /**
     * Each branch only writes to the repo or the retry policy; the visible state changes through
     * the init pipeline.
     */
    private suspend fun reduce(input: Input) {
        when (input) {

            // Retry
            Input.Retry -> retryPolicy.requestRetry()

            // Portfolio tab selected
            is Input.OnItemSelected -> {
                logItemSelectedEvent(input)
                portfolio.selectedList.set(input.item)
            }

            // NET / SINGLE selected
            Input.Refresh -> withData { with(it) {
                // For a non-margin account, selected is always ORDERS, so selectedItem does not
                // reach its positions error here.
                val typeToSet = selectedItem.mode.toggle()
                sendDisplayModeEvent(this, typeToSet)

                when (selected) {
                    PortfolioRepo.ListType.ORDERS -> portfolio.ordersDisplayMode.set(typeToSet)
                    PortfolioRepo.ListType.POSITIONS -> {
                        // The temporary mode is cleared first, because pickDisplayMode would
                        // otherwise keep preferring it over the newly stored mode.
                        portfolio.positionsTempDisplayMode.set(null)
                        portfolio.positionsDisplayMode.set(typeToSet)
                    }
                }
            } }

            // On display mode item selected (will be applied after Refresh)
            is Input.OnPositionSelectListTempMode -> {
                // Since the temp mode feeds the combine, it overrides the stored positions mode in
                // the state right away for non-net accounts. A null item removes the override.
                portfolio.positionsTempDisplayMode.set(input.item)
            }
        }
    }

    @Parcelize
    data class Data(
        val orders: Item,
        val positions: Item?,
        val selected: PortfolioRepo.ListType,
        val showTopBarActions: Boolean
    ) : ScreenViewModel.DataState {

        /**
         * Throws only for POSITIONS with null positions, a state the init mapping does not build.
         */
        val selectedItem: Item get() = when (selected) {
            PortfolioRepo.ListType.ORDERS -> orders
            PortfolioRepo.ListType.POSITIONS -> positions ?: error("No position data provided. Is it cash account?")
        }

        @Parcelize
        data class Item(
            val mode: PortfolioRepo.ListDisplayMode
        ) : Parcelable
    }

    /**
     * Inputs the screen sends through onAction, each handled by reduce.
     */
    sealed interface Input {
        data class OnItemSelected(val item: PortfolioRepo.ListType) : Input
        data class OnPositionSelectListTempMode(val item: PortfolioRepo.ListDisplayMode?) : Input
        object Retry : Input
        object Refresh : Input
    }
}
