package com.fenvetro.aurora.mobile.android.analytics

import app.core.AnalyticsEvent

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
                ) : AnalyticsEvent(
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

            

                object Type {

                    /**
                     * Reports a chart type switch; value and previous are both sent, so a change
                     * from LINE to CANDLE reports "candle" and "line".
                     */
                    class Change(
                        instrument: String,
                        value: ChartType,
                        previous: ChartType
                    ) : AnalyticsEvent(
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

    object Order {

        object Create {

            object ChangeSide {

                /**
                 * The strings "buy" and "sell" are what reach the analytics payload.
                 */
                enum class Side(val value: String) {
                    BUY("buy"),
                    SELL("sell")
                }

            

            }

            object Expiration {

                /**
                 * Unlike the lowercase enums elsewhere, these strings match the constant names
                 * exactly, and UNDEFINED covers an expiration with no other match.
                 */
                enum class Item(val value: String) {
                    GTC("GTC"),
                    GTD("GTD"),
                    DAY("DAY"),
                    IOC("IOC"),
                    FOK("FOK"),
                    SESSION("SESSION"),
                    FAK("FAK"),
                    KEEP_REMAINDER("KEEP_REMAINDER"),
                    CONDITIONAL("CONDITIONAL"),
                    UNDEFINED("UNDEFINED")
                }

            

            }

            object OrderType {

                /**
                 * Strings repeat the constant names in uppercase, and UNDEFINED covers an order
                 * type with no other match.
                 */
                enum class Item(val value: String) {
                    MARKET("MARKET"),
                    STOP("STOP"),
                    LIMIT("LIMIT"),
                    OCO("OCO"),
                    CASH_MARKET("CASH_MARKET"),
                    CASH_STOP("CASH_STOP"),
                    CASH_LIMIT("CASH_LIMIT"),
                    UNDEFINED("UNDEFINED")
                }

            

            }

        }

    }

    object Portfolio {

        /**
         * The strings "net" and "single" are the values reported for this mode.
         */
        enum class DisplayMode(val value: String) {
            NET("net"),
            SINGLE("single"),
        }

    

        /**
         * The lowercase strings are the reported tab names.
         */
        enum class PortfolioTab(val value: String) {
            POSITIONS("positions"),
            ORDERS("orders"),
        }

    

    }

    object Watchlist {

        object Main {

            /**
             * Sent under a "watchlists_" name prefix; source tells whether the floating button or
             * the empty-list view started the add.
             */
            class InstrumentAdd(
                watchlist: String,
                source: Source
            ) : AnalyticsEvent(
                name = "watchlists_instrument_add_click",
                "watchlist" to watchlist,
                "source" to source.value
            ) {

                enum class Source(val value: String) {
                    FLOATING("floating"),
                    EMPTY("empty")
                }
            }

        

            /**
             * The name is passed by position here, not by name, and "value" carries the mode
             * string ahead of the watchlist.
             */
            class ModeChange(
                watchlist: String,
                mode: Mode
            ) : AnalyticsEvent(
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
