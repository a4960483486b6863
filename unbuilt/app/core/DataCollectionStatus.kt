package app.core

import com.google.firebase.sessions.DataCollectionState

/** Current state of Firebase data collection. */
data class DataCollectionStatus(
    val performance: DataCollectionState,
    val crashlytics: DataCollectionState,
    val sessionSamplingRate: Double,
)
