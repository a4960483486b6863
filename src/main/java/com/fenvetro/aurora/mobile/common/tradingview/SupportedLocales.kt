package com.fenvetro.aurora.mobile.common.tradingview

/** The languages the TradingView page is shown in, by the locale code the page takes. */
enum class SupportedLocales(val code: String) {
    English("en"),
    Chinese("zh"),
    Chinese_Taiwan("zh_TW"),
    Italian("it"),
    German_Germany("de_DE"),
    Spanish("es"),
}
