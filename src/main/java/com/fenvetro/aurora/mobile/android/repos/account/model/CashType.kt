/*
 * Three constants naming a cash type: cash, margin, or unknown.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

enum class CashType {
    UNKNOWN,
    CASH,
    MARGIN
}
