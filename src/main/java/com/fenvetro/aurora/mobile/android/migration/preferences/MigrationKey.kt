package com.fenvetro.aurora.mobile.android.migration.preferences

/**
 * A SharedPreferences key ([old]) and the DataStore key ([new]) its value moves to.
 */
class MigrationKey(val old: String, val new: String) {
    companion object {
        fun createKey(old: String, new: String): MigrationKey = MigrationKey(old, new)
    }
}

typealias KeyBind = MigrationKey
