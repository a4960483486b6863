package com.fenvetro.aurora.mobile.android.analytics

import q.OrderCancelDismissAction

object Events {

    object Watchlist {

        object Main {

            /**
             * The name is passed by position here, not by name, and "value" carries the mode
             * string ahead of the watchlist.
             */
            class ModeChange(
                watchlist: String,
                mode: Mode
            ) : OrderCancelDismissAction(
                "watchlists_mode_change",
                "value" to mode.value,
                "watchlist" to watchlist,
            ) {
                enum class Mode(val value: String) {
                    LIST("list"),
                    CARD("card"),
                }
            }

        }

    }

}
