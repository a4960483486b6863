/*
 * Publishes the last event timestamp as a flow: each non-null data store for the current user
 * yields its stored long, read with a default of 0, and the results are flattened.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.longValueWithDefault
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Repository holding the timestamp of the last event.
 */
class EventRepo(
    private val dataStoreHolder: CurrentUserDataStore
) {
    val events =
        dataStoreHolder.get().filterNotNull().map { dataStore ->
            dataStore.longValueWithDefault("events.last_event_timestamp", 0L)
        }.flatten()
}
