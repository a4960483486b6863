package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

// Accepts only dates that are not in the future.
private object DateValidator : (LocalDate) -> Boolean {
    /**
     * Compares against the device's current date, so the accepted range moves each day.
     */
    override fun invoke(date: LocalDate): Boolean {
        return date <= LocalDate.now()
    }
}
