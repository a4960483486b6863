/*
 * Maps a response, and the route when there is one, to a follow-up request or null. The companion
 * offers shared instances, and NullInterceptor always returns null.
 */
package app.core

interface Interceptor {
    fun intercept(route: Route?, response: HttpResponse): HttpRequest?

    companion object Defaults {
        @JvmField
        val nullInterceptor: Interceptor = NullInterceptor()

        @JvmField
        val defaultInterceptor: Interceptor = DefaultInterceptor()

        class NullInterceptor : Interceptor {
            override fun intercept(route: Route?, response: HttpResponse): HttpRequest? {
                return null
            }
        }
    }
}
