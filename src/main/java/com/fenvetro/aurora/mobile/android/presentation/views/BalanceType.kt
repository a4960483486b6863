/*
 * Enumerates two balance kinds, BALANCE and EQUITY, with no extra data.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

enum class BalanceType {
    BALANCE,
    EQUITY;
}
