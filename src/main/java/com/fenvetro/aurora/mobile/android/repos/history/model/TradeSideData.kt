/*
 * Seven trade sides: buy, sell, their to-open and to-close forms, and undefined.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

enum class TradeSideData {
    BUY, BUY_TO_OPEN, BUY_TO_CLOSE, SELL, SELL_TO_OPEN, SELL_TO_CLOSE, UNDEFINED
}
