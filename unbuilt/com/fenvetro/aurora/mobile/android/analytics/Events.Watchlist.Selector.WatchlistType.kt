package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object Watchlist {

        object Selector {

            /**
             * The lowercase strings are the reported watchlist kinds.
             */
            enum class WatchlistType(val value: String) {
                PRIVATE("private"),
                PUBLIC("public")
            }

        }

    }

}
