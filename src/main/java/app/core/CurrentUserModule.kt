/*
 * Turns the interactor's current username into a per-user store; the provider re-reads the
 * interactor on every access of current, so each read reflects the signed-in user at that moment.
 */
package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor

class CurrentUserModule {
   
   /**
    * Returns null when the interactor has no current user.
    */
   fun createCurrentUser(
      appContext: Context,
      currentUserInteractor: CurrentUserInteractor,
   ): UserStore? = currentUserInteractor.currentUser?.let { user ->
      UserStoreImpl(context = appContext, username = user)
   }
   
   fun currentUserProvider(
      appContext: Context,
      currentUserInteractor: CurrentUserInteractor,
   ): CurrentUserProvider = object: CurrentUserProvider {
      // Each read constructs a new UserStoreImpl rather than reusing an earlier one.
      override val current: UserStore?
         get() = currentUserInteractor
            .let { interactor ->
               createCurrentUser(
                  appContext = appContext,
                  currentUserInteractor = interactor,
               )
            }
   }
}
