package com.fenvetro.aurora.mobile.android.analytics

import q.OrderCancelDismissAction

object Events {

    object Instrument {

        object Details {

            object Chart {

                object Type {

                    /**
                     * Reports a chart type switch; value and previous are both sent, so a change
                     * from LINE to CANDLE reports "candle" and "line".
                     */
                    class Change(
                        instrument: String,
                        value: ChartType,
                        previous: ChartType
                    ) : OrderCancelDismissAction(
                        name = "instrument_details_chart_type_change",
                        "instrument" to instrument,
                        "value" to value.value,
                        "previous" to previous.value
                    ) {

                        /**
                         * The strings are the reported values and must stay stable for existing
                         * analytics data.
                         */
                        enum class ChartType(val value: String) {
                            BAR("bar"),
                            CANDLE("candle"),
                            LINE("line")
                        }

                    }

                }

            }

        }

    }

}
