package app.core

import android.os.Bundle

/** The symbol the studies edit screen works on. */
class StudiesListEditFragmentArgs(val symbol: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StudiesListEditFragmentArgs(requireNotNull(bundle.getString("symbol")) { "symbol" })
    }
}
