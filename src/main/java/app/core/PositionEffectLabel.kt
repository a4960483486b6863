package app.core

import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData

/**
 * The label of a trade's position effect, as the trade card shows it (PositionEffect). Held by no
 * file in the first commit; written from its caller.
 */
val PositionEffectData.positionEffectLabelRes: Int
    get() = when (this) {
        PositionEffectData.OPENING -> StringResources.positionEffectOpening
        PositionEffectData.CLOSING -> StringResources.positionEffectClosing
        PositionEffectData.UNDEFINED -> StringRes.unknown
    }
