/*
 * Enum of two orderings: time then date, or date then time.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

enum class Priority { TIME_DATE, DATE_TIME }
