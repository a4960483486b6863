/*
 * Exposes whether the notifications permission rationale was declined, read from the current
 * user's preference store with false as the default.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.booleanValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class PermissionsRepo(
    private val dataStoreHolder: CurrentUserDataStore
) {
    val notificationsRationaleDeclined = dataStoreHolder.get().filterNotNull().map {
        it.booleanValue("permissions.notifications.rationale.declined", false)
    }.flatten()
}
