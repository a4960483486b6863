package com.fenvetro.aurora.mobile.android.analytics

import q.OrderCancelDismissAction

object Events {

    object Watchlist {

        object Main {

            /**
             * Sent under a "watchlists_" name prefix; source tells whether the floating button or
             * the empty-list view started the add.
             */
            class InstrumentAdd(
                watchlist: String,
                source: Source
            ) : OrderCancelDismissAction(
                name = "watchlists_instrument_add_click",
                "watchlist" to watchlist,
                "source" to source.value
            ) {

                enum class Source(val value: String) {
                    FLOATING("floating"),
                    EMPTY("empty")
                }
            }

        }

    }

}
