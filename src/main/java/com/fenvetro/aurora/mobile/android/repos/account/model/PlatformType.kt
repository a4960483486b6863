/*
 * Three constants naming a platform type: demo, live, or unknown.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

enum class PlatformType {
    DEMO,
    LIVE,
    UNKNOWN
}
