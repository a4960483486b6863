package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object Order {

        object Create {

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

        }

    }

}
