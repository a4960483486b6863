/*
 * Base error holding a displayable message container and a string code. toString prints both, as
 * "CODE: …, MSG: …".
 */
package com.fenvetro.dxmarket.client.util

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

abstract class DxException(
    val msg: StringContainer,
    val code: String,
    cause: Throwable?
) : Exception(cause) {
    override fun toString(): String =
        "CODE: $code, MSG: $msg"
}
