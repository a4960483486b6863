/*
 * Three constants naming a position effect: undefined, opening, or closing.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

enum class PositionEffectData {
    UNDEFINED, OPENING, CLOSING
}
