/*
 * Keeps portfolio screen preferences in a DataStore: the selected list, the orders and positions
 * display modes, and a separate temporary positions mode. Each property goes through
 * serializedPreferenceDelegate with a lambda pair that writes the enum's ordinal as a string under
 * its own key and reads it back. A null value serializes to null, and a missing or empty stored
 * string deserializes to null.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.android.io.datastore.Value
import com.fenvetro.aurora.mobile.android.io.datastore.serializedPreferenceDelegate

class PortfolioRepo(
    private val prefs: DataStore<Preferences>,
) {

    enum class ListType {
        ORDERS,
        POSITIONS;
    }

    /**
     * Persisted by ordinal, so the order of SINGLE and NET must stay fixed or saved modes decode
     * to the other one.
     */
    enum class ListDisplayMode {
        SINGLE,
        NET;

        /**
         * With just two constants, calling toggle twice returns the starting mode.
         */
        fun toggle(): ListDisplayMode = when (this) {
            NET -> SINGLE
            SINGLE -> NET
        }
    }

    // Enum values are stored by their ordinal
    val selectedList: Value<ListType?> by prefs.serializedPreferenceDelegate(
        key = stringPreferencesKey(name = "portfolio.selected.list"),
        deserializeFun = { value -> value?.takeIf(String::isNotEmpty)?.run { toInt().let { ListType.values().single { t -> t.ordinal == it } } } },
        serializeFun = { value -> value?.ordinal?.toString() }
    )

    /**
     * A stored string that is not a number makes toInt throw, and an out-of-range ordinal such as
     * "5" makes single throw.
     */
    val ordersDisplayMode: Value<ListDisplayMode?> by prefs.serializedPreferenceDelegate(
        key = stringPreferencesKey(name = "portfolio.orders.display.mode"),
        deserializeFun = { value -> value?.takeIf(String::isNotEmpty)?.run { toInt().let { ListDisplayMode.values().single { t -> t.ordinal == it } } } },
        serializeFun = { value -> value?.ordinal?.toString() }
    )

    /**
     * Uses the same encoding as ordersDisplayMode under another key, so orders and positions keep
     * independent modes.
     */
    val positionsDisplayMode: Value<ListDisplayMode?> by prefs.serializedPreferenceDelegate(
        key = stringPreferencesKey(name = "portfolio.positions.display.mode"),
        deserializeFun = { value -> value?.takeIf(String::isNotEmpty)?.run { toInt().let { ListDisplayMode.values().single { t -> t.ordinal == it } } } },
        serializeFun = { value -> value?.ordinal?.toString() }
    )

    /**
     * A positions display mode picked but not yet applied; it wins over [positionsDisplayMode]
     * until it is cleared.
     */
    val positionsTempDisplayMode: Value<ListDisplayMode?> by prefs.serializedPreferenceDelegate(
        key = stringPreferencesKey(name = "portfolio.positions.temp.display.mode"),
        deserializeFun = { value -> value?.takeIf(String::isNotEmpty)?.run { toInt().let { ListDisplayMode.values().single { t -> t.ordinal == it } } } },
        serializeFun = { value -> value?.ordinal?.toString() }
    )
}
