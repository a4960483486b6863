package app.core

import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex

/**
 * Account codes go to analytics only as their SHA-256, in lowercase hex (TrackedEvent, LoginEvent).
 */
fun String.sha256(): String = encodeToByteArray().sha256().toHex()
