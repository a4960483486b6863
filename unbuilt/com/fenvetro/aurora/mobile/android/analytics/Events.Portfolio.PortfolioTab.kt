package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object Portfolio {

        /**
         * The lowercase strings are the reported tab names.
         */
        enum class PortfolioTab(val value: String) {
            POSITIONS("positions"),
            ORDERS("orders"),
        }

    }

}
