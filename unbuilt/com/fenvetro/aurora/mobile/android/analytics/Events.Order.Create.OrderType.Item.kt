package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object Order {

        object Create {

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

}
