/*
 * Two states for one protection: a formatted value, or nothing set.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import app.core.ProtectionValue

sealed class ProtectionContentState {

    data class Content(val value: ProtectionValue) : ProtectionContentState()

    object Empty : ProtectionContentState()

}
