/*
 * Three constants naming a stake type: default, spread bet, or unknown.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

enum class StakeType {
    DEFAULT,
    SPREAD_BET,
    UNKNOWN
}
