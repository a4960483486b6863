/*
 * Turns a selected position code into a one-off effect. The selection is pushed into a replaying
 * shared flow. A coroutine started at construction searches aggregated positions and then single
 * positions, and sends NetPosition, SinglePosition or NotFound. The lookup runs a single time, so
 * later selections produce no further effect.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.position_details

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class PositionDetailsViewModel(
    private val positionsRepo: PositionsRepo,
) : ScreenViewModel<Nothing>() {
    sealed interface Effect {
        data class NetPosition(
            val accountId: Long,
            val positionCode: String,
            val instrumentSymbol: String,
        ) : Effect

        data class SinglePosition(
            val accountId: Long,
            val positionCode: String,
            val instrumentSymbol: String,
        ) : Effect

        object NotFound : Effect
    }

    /**
     * With a replay of 1, a code emitted before the lookup reads it is not lost. Each first() call
     * returns the latest code, or waits if none has been emitted yet.
     */
    private val positionCodes = MutableSharedFlow<String>(replay = 1)

    sealed interface Input {
        data class OnPositionSelected(
            val positionCode: String,
        ) : Input
    }

    val onAction = input(::reduce)

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.OnPositionSelected -> positionCodes.emit(input.positionCode)
        }
    }

    init {
        // Look the selected code up among aggregated positions first, then among single positions.
        launchInScope {
            // The code is read inside the predicate, so the lookup waits for a selection only
            // while testing an element. If both lists are empty, NotFound is sent before any code
            // arrives.
            positionsRepo.aggregatedPositions.first().find {
                it.code == positionCodes.first()
            }?.let { aggregatedPositions ->
                if (aggregatedPositions.positions.count() == 1) {
                    aggregatedPositions.positions.firstOrNull().let {
                        if (it != null) {
                            sendEffect(Effect.SinglePosition(it.accountKey.id.toLong(), it.code, it.instrument.symbol))
                        }
                        else {
                            sendEffect(Effect.NotFound)
                        }

                    }
                } else {
                    sendEffect(Effect.NetPosition(aggregatedPositions.accountKey.id.toLong(), aggregatedPositions.code, aggregatedPositions.symbol))
                }
            } ?: run {
                // This fallback searches the individual positions for the same code.
                positionsRepo.positions.first().find {
                    it.code == positionCodes.first()
                }?.let {
                    sendEffect(Effect.SinglePosition(it.accountKey.id.toLong(), it.code, it.instrument.symbol))
                } ?: run {
                    sendEffect(Effect.NotFound)
                }
            }
        }
    }

}
