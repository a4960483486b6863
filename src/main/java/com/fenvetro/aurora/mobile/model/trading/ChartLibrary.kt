package com.fenvetro.aurora.mobile.model.trading

/** The chart component an instrument's chart is drawn with. */
enum class ChartLibrary { TradingView, DXcharts }
