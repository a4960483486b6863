/*
 * Hashes bytes with SHA-256 and renders bytes as two-digit lowercase hex.
 */
package com.fenvetro.aurora.mobile.android.utils

import java.security.MessageDigest

fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
