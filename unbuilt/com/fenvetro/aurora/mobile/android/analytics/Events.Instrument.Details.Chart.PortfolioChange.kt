package com.fenvetro.aurora.mobile.android.analytics

import q.OrderCancelDismissAction

object Events {

    object Instrument {

        object Details {

            object Chart {

                /**
                 * Sends the instrument with the newly chosen and the prior portfolio overlay, both
                 * as their lowercase strings.
                 */
                class PortfolioChange(
                    instrument: String,
                    value: Portfolio,
                    previous: Portfolio
                ) : OrderCancelDismissAction(
                    name = "instrument_details_chart_portfolio_change",
                    "instrument" to instrument,
                    "value" to value.value,
                    "previous" to previous.value
                ) {

                    /**
                     * NONE is a real choice here, reported as "none" when no overlay is shown.
                     */
                    enum class Portfolio(val value: String) {
                        NONE("none"),
                        ORDERS("orders"),
                        POSITIONS("positions"),
                    }

                }

            }

        }

    }

}
