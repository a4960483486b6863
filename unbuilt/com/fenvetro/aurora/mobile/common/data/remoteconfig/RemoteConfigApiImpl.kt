/*
 * Exposes Firebase Remote Config through the app's RemoteConfigApi. One FirebaseRemoteConfig is
 * built lazily with app defaults and a minimum fetch interval, and every method delegates to it.
 * Callers fetch, then activate, then read typed values. Live updates arrive through a listener
 * wrapper. Firebase exceptions are translated into the app's RemoteConfigException subtypes by one
 * companion extension.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig

import app.core.DefaultConfigs
import app.core.RemoteConfigApi
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.FetchThrottledRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.RemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.UnknownRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.UpdateMessageInvalidRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.UpdateNotFetchedRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.UpdateStreamRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.UpdateUnavailableRemoteConfigException
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import kotlinx.coroutines.tasks.await

class RemoteConfigApiImpl : RemoteConfigApi {

    /**
     * Built on first use of any member, so constructing this class does not touch Firebase; lazy's
     * default mode builds it only once.
     */
    private val remoteConfig by lazy { createRemoteConfig() }

    override suspend fun fetch() {
        try {
            // Suspends until the fetch Task completes; the fetched values are not visible until
            // activate runs.
            remoteConfig.run { fetch().await() }
        } catch (frcEx: FirebaseRemoteConfigException) {
            // Callers see only the app's exception type, with the Firebase exception passed along
            // inside it.
            throw frcEx.toRemoteConfigException()
        }
    }

    override suspend fun activate(): Boolean =
        remoteConfig.run { activate().await() }

    override fun addOnConfigChangedListener(
        onChange: (Set<String>) -> Unit,
        onError: (RemoteConfigException) -> Unit
    ): () -> Unit =
        remoteConfig.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(onChange, onError)
        ).run { { remove() } }

    /**
     * Each getter reads the activated values and falls back to DefaultConfigs.defaults for keys
     * the active config lacks.
     */
    override fun getString(key: String): String =
        remoteConfig.run { getString(key) }

    override fun getBoolean(key: String): Boolean =
        remoteConfig.run { getBoolean(key) }

    override fun getDouble(key: String): Double =
        remoteConfig.run { getDouble(key) }

    override fun getLong(key: String): Long =
        remoteConfig.run { getLong(key) }

    private fun createRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            // Both setters return Tasks that are not awaited, so creating the instance does not
            // block.
            setDefaultsAsync(DefaultConfigs.defaults)
            setConfigSettingsAsync(
                remoteConfigSettings {
                    // 12.hours becomes 43200 seconds.
                    minimumFetchIntervalInSeconds = minimumFetchInterval.toLong(DurationUnit.SECONDS)
                }
            )
        }
    }

    private class RemoteConfigUpdateListener(
        private val onChangeCallback: (Set<String>) -> Unit,
        private val onErrorCallback: (RemoteConfigException) -> Unit
    ) : ConfigUpdateListener {

        override fun onUpdate(update: ConfigUpdate) {
            // Only the set of changed keys is handed on, not the ConfigUpdate.
            update.updatedKeys
                .let(onChangeCallback)
        }

        override fun onError(error: FirebaseRemoteConfigException) {
            error.toRemoteConfigException()
                .let(onErrorCallback)
        }
    }

    private companion object {
        val minimumFetchInterval = 12.hours

        fun FirebaseRemoteConfigException.toRemoteConfigException(): RemoteConfigException {
            // The throttled subtype is matched by type first so that its throttleEndTimeMillis is
            // carried into the app exception.
            when (this) {
                is FirebaseRemoteConfigFetchThrottledException ->
                    return FetchThrottledRemoteConfigException(
                        throttleEndTimeMillis,
                        message,
                        this
                    )
            }

            // Every other exception maps by its code, one app exception per code, each given the
            // message and the original exception.
            return when (code) {
                FirebaseRemoteConfigException.Code.UNKNOWN ->
                    UnknownRemoteConfigException(message, this)

                FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR ->
                    UpdateStreamRemoteConfigException(message, this)

                FirebaseRemoteConfigException.Code.CONFIG_UPDATE_MESSAGE_INVALID ->
                    UpdateMessageInvalidRemoteConfigException(message, this)

                FirebaseRemoteConfigException.Code.CONFIG_UPDATE_NOT_FETCHED ->
                    UpdateNotFetchedRemoteConfigException(message, this)

                FirebaseRemoteConfigException.Code.CONFIG_UPDATE_UNAVAILABLE ->
                    UpdateUnavailableRemoteConfigException(message, this)
            }
        }
    }
}
