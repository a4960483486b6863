package com.fenvetro.aurora.mobile.android.repos.account.model

/**
 * Enum which represents a list of possible account metric keys.
 * [sortOrder] field is used to set metric sort order.
 */
enum class AccountMetricKey(
    val sortOrder: Int
) {
    /**
     * A lower sortOrder places the metric earlier; EQUITY comes first.
     */
    EQUITY(1),
    OPEN_PL(2),
    BALANCE(3),
    BUYING_POWER(4),
    EQUITY_LEVEL(5),
    INITIAL_MARGIN(6),
    BASE_CURRENCY_EQUITY(7);
}
