/*
 * Carries a failed call's throwable and attempt number as a positions-summary effect.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

data class Network(
    val throwable: Throwable,
    val attemptNumber: Long,
) : PositionsSummaryContract.PositionsSummaryEffect
