/*
 * Base exception that carries a displayable message container and a string error code, and
 * toString prints both.
 */
package com.fenvetro.dxmarket.client.common.util

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

abstract class DxException(val msg: StringContainer, val code: String, cause: Throwable?) : Exception(cause) {

    override fun toString(): String = "CODE: $code, MSG: $msg"

}
