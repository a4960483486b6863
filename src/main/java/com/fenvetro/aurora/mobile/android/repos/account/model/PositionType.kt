package com.fenvetro.aurora.mobile.android.repos.account.model

/**
 * How an account keeps its positions: one net position per instrument, or separate positions.
 */
enum class PositionType {
    UNKNOWN,
    NET_BASED,
    POSITION_BASED
}
