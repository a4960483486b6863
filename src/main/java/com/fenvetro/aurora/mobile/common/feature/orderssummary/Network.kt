/*
 * Carries a failed call's throwable and attempt number as an orders-summary effect.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

data class Network(
    val throwable: Throwable,
    val attemptNumber: Long,
) : OrdersSummaryContract.OrdersSummaryEffect
