/*
 * Declares the positions-summary store contract. It covers the tap intents from the view, the
 * labels the view handles to show one position or all of them, and the state with its list and
 * visibility flag. EMPTY, an empty and hidden list, is the state the reducer starts from when
 * positions load.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

import app.core.AggregatedPosition
import com.arkivanov.mvikotlin.core.store.Store
import app.core.UiState

/**
 * Контракт сводки позиций
 */
interface PositionsSummaryContract : Store<
    PositionsSummaryContract.PositionsSummaryIntent,
    UiState,
    PositionsSummaryContract.PositionsSummaryEffect,
    > {
    /**
     * Намерения, приходящие от View
     */
    sealed interface PositionsSummaryIntent {
        data class OnTap(
            val position: AggregatedPosition
        ) : PositionsSummaryIntent
        data object OnTapAll : PositionsSummaryIntent
    }

    /**
     * Эффекты, которые обрабатываются View
     */
    sealed interface PositionsSummaryEffect {
        /**
         * The effect interface itself is sealed, but Network still implements it from its own
         * file, which is allowed because it sits in the same package.
         */
        sealed interface PositionsSummaryLabel : PositionsSummaryEffect {
            data object ShowAllPositions : PositionsSummaryLabel

            data class ShowPosition(val position: AggregatedPosition) : PositionsSummaryLabel
        }
    }

    /**
     * Состояние экрана
     * @param positions список позиций
     * @param isVisible позиции отображаются или нет
     */
    data class PositionsSummaryState(
        val positions: List<AggregatedPosition>,
        val isVisible: Boolean,
    ) {
        companion object {
            val EMPTY = PositionsSummaryState(
                positions = emptyList(),
                isVisible = false
            )
        }
    }
}
