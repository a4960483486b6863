/*
 * Reduces executor messages into the positions-summary UiState. An account change drops back to
 * Loading. Loaded positions are sorted newest first into a PositionsSummaryState.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

import app.core.AggregatedPosition
import com.arkivanov.mvikotlin.core.store.Reducer
import app.core.UiState
import app.core.transformData
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryState

class PositionsReducer: Reducer<UiState, PositionsSummaryMessage> {
    /**
     * Рассчитывает новое состояние стора в зависимости от старого и
     * сообщения от исполнителя
     *
     * @param msg сообщение от исполнителя
     * @return новое состояние стора
     */
    override fun UiState.reduce(msg: PositionsSummaryMessage): UiState {
        return when (msg) {
            is PositionsSummaryMessage.AccountChanged -> {
                // Returns Loading whatever the current state is, discarding any positions held
                // before.
                UiState.Loading
            }

            is PositionsSummaryMessage.PositionsLoaded -> {
                // EMPTY is handed to transformData as the starting state, and the lambda's
                // receiver is the state that transformPositions copies.
                transformData(PositionsSummaryState.EMPTY) {
                    transformPositions(msg, this)
                }
            }
        }
    }

    companion object {
        private fun transformPositions(
            msg: PositionsSummaryMessage.PositionsLoaded,
            state: PositionsSummaryState
        ): PositionsSummaryState {
            val sortedPositions = msg.positions.sortedWith(PositionComparator())
            // isVisible is true only when at least one position arrived, so an empty list yields
            // an empty, hidden state.
            return state.copy(
                positions = sortedPositions,
                isVisible = msg.positions.isNotEmpty()
            )
        }
    }

    /**
     * Сортирует позиции по убыванию lastModified
     */
    private class PositionComparator : Comparator<AggregatedPosition> {
        override fun compare(o1: AggregatedPosition, o2: AggregatedPosition): Int {
            // The arguments are swapped to sort in descending order. For lastModified values 5 and
            // 9, compareValues(9, 5) is positive, so 9 comes first.
            return compareValues(o2.lastModified, o1.lastModified)
        }
    }
}
