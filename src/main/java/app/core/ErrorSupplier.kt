/*
 * A callable that turns an optional value into an ErrorTO; the nested variant always returns
 * ErrorTO.EMPTY.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

fun interface ErrorSupplier<ARG> {
    operator fun invoke(value: ARG?): ErrorTO

    class EmptyErrorSupplier : ErrorSupplier<Any> {
        override fun invoke(value: Any?): ErrorTO {
            return ErrorTO.EMPTY
        }
    }
}
