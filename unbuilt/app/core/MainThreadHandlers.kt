/*
 * Creates Handlers for a Looper, asynchronous where the platform allows it, and exposes a wrapped
 * main-thread handler.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    /**
     * runCatching turns any failure while building the handler into null, so callers must handle a
     * missing main handler.
     */
    val mainHandler: MainHandler? =
        kotlin.runCatching { HandlerWrapper(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * With async true, the handler's messages skip synchronization barriers; on every path where
     * that is not possible, a plain Handler is returned.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // Handler.createAsync is available from API 28; older versions use the
            // (Looper, Callback, boolean) constructor with async = true when present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Looked up by reflection and invoked statically, so the receiver is null.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    // Below API 28 it tries the hidden (Looper, Callback, boolean) constructor and
                    // passes null for the callback and true for async.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Falls back to a normal, synchronous handler when that constructor does not
                    // exist.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    fun wrapHandler(handler: Handler, name: String? = null): MainHandler = HandlerWrapper(handler, name)
}
