package com.fenvetro.aurora.mobile.android.analytics

object Events {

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

        }

    }

}
