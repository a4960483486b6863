/*
 * Reads the Firebase installation ID and messaging token and reports them, with the app's package
 * name, to the user repo, so the backend can target this install. Task callbacks are bridged into
 * coroutines by the private await extension. Register and remove run their work in appScope and
 * wait at most TIMEOUT for it; a timeout stops only the waiting caller, not the appScope job.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.content.Context
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

class PushTokenInteractor(
    private val userRepo: UserRepo,
    private val appScope: CoroutineScope,
    private val ctx: Context
) {

    /**
     * Wraps any failure from getPushToken, keeping the original error as the cause.
     */
    class UnableToFetchPushTokenException(message: String, cause: Throwable) : RuntimeException(message, cause)
    companion object {
        private val TIMEOUT = 60.seconds
    }

    // Suspends until the task completes and returns its result or throws its failure.
    private suspend fun <T> Task<T>.await(): T {
        return suspendCoroutine { continuation ->
            addOnCompleteListener {
                if (it.isSuccessful) {
                    continuation.resume(it.result)
                } else {
                    // A failed task is not guaranteed an exception, so a generic one keeps the
                    // coroutine from resuming with null.
                    continuation.resumeWithException(it.exception ?: RuntimeException("Unknown task exception"))
                }
            }
        }
    }

    suspend fun getPushToken(): String {
        try {
            // A failed token task is rethrown by await and wrapped below.
            return FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            throw UnableToFetchPushTokenException("Unable to fetch push token", e)
        }
    }

    suspend fun registerPushToken() {
        withTimeout(TIMEOUT) {
            appScope.async {
                val packageName = ctx.packageName
                // The ID is fetched first, then the token; one failure skips the repo update.
                val id = FirebaseInstallations.getInstance().id.await()
                val firebase = FirebaseMessaging.getInstance().token.await()
                userRepo.updatePushSetting(
                    packageName,
                    id,
                    firebase
                )
            }.await()
        }
    }

    suspend fun removePushToken() {
        withTimeout(TIMEOUT) {
            listOf(
                appScope.async {
                    val packageName = ctx.packageName
                    val id = FirebaseInstallations.getInstance().id.await()
                    userRepo.updatePushSetting(
                        packageName,
                        id,
                        null
                    )
                },
                appScope.async { FirebaseMessaging.getInstance().deleteToken().await() }
            ).awaitAll()
        }
    }

}
