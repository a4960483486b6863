package com.fenvetro.aurora.mobile.model.chart

/** A chart's bar period. */
enum class Period { MIN1, MIN5, MIN10, MIN15, MIN30, HOUR1, HOUR2, HOUR4, HOUR6, HOUR8, DAY, WEEK, MONTH, YEAR }
