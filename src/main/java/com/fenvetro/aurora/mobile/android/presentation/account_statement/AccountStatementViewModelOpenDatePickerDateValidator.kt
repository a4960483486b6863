/*
 * Builds a predicate accepting dates from date through today inclusive; today is read on each
 * call.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import java.time.LocalDate

private fun dateValidator(date: LocalDate): (java.time.LocalDate) -> Boolean {
    return {
        it >= date
                && it <= LocalDate.now()
    }
}
