package app.core

import android.os.Bundle

/** The studies flow's argument, the symbol that NavActions.toStudiesList puts. */
class StudiesListFragmentArgs(val symbol: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StudiesListFragmentArgs(requireNotNull(bundle.getString("symbol")) { "symbol" })
    }
}
