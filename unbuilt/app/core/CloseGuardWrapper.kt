/*
 * Uses reflection to reach dalvik.system.CloseGuard, so a resource can register an open guard and
 * later ask for a leak warning. The methods are looked up once in create(). Any that could not be
 * found stay null, and then open and warnIfOpen return null or false instead of throwing.
 */
package app.core

import java.lang.reflect.Method

class CloseGuardWrapper(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?
) {
    /**
     * Returns the guard instance, which the caller keeps and later passes to warnIfOpen. It
     * returns null when get is unavailable or either reflective call throws.
     */
    fun open(closer: String): Any? = getMethod?.let {
        try {
            val instance = it.invoke(null)
            openMethod!!.invoke(instance, closer)
            instance
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true only when the warning call finished. A null instance, a null method, or an
     * exception from the call all give false.
     */
    fun warnIfOpen(instance: Any?): Boolean = instance?.run {
        try {
            warnIfOpenMethod!!.invoke(this)
            true
        } catch (e: Exception) {
            false
        }
    } ?: false

    companion object Factory {
        fun create(): CloseGuardWrapper {
            var get: Method? = null
            var open: Method? = null
            var warnIfOpen: Method? = null

            try {
                // getMethod throws if any of the three methods is missing, which jumps to the
                // catch.
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                get = closeGuardClass.getMethod("get")
                open = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpen = closeGuardClass.getMethod("warnIfOpen")
            } catch (ignored: Exception) {
                // CloseGuard is unavailable: disable all of its hooks
                get = null
                // warnIfOpen needs no reset here, because it is assigned only after both earlier
                // lookups have succeeded.
                open = null
            }

            return CloseGuardWrapper(get, open, warnIfOpen)
        }
    }
}
