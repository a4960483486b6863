/*
 * Declares the dependencies the app core needs: an API factory, the current-account interactor and
 * a notifier.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

interface AppDependencies {
    fun api(): ApiFactory

    val currentAccountInteractor: CurrentAccountInteractor

    val notificationHandler: Notifier
}
