package com.fenvetro.aurora.mobile.android.repos

import app.core.User
import app.core.map
import app.core.toFlow
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.BooleanValueFactory

/**
 * Permission state is stored per user; an unset key reads false, so the rationale counts as not
 * declined.
 */
class PermissionsRepo(
    private val dataStoreHolder: User
) {
    val notificationsRationaleDeclined = dataStoreHolder.get().toFlow().map {
        BooleanValueFactory.booleanValue(it, "permissions.notifications.rationale.declined", false)
    }.flatten()
}
