package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object BottomMenu {

        /**
         * Each value is the string sent with the event, so renaming a constant is safe but
         * changing its string alters the reported data.
         */
        enum class Item(val value: String) {
            WATCHLIST("watchlist"),
            PORTFOLIO("portfolio"),
            SEARCH("search"),
            MENU("menu"),
        }

    }

}
