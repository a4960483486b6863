package com.fenvetro.aurora.mobile.android.analytics

object Events {

    object Portfolio {

        /**
         * The strings "net" and "single" are the values reported for this mode.
         */
        enum class DisplayMode(val value: String) {
            NET("net"),
            SINGLE("single"),
        }

    }

}
