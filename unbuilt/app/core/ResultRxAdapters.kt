/*
 * Adapts an Outcome to the reactive types. Success and Failure each map to their own factory call,
 * and a Failure passes its error along.
 */
package app.core

import app.core.ky
import app.core.mx1

/** Адаптеры Outcome к реактивным типам. */
fun Outcome<Unit>.toCompletable(): ky = when (this) {
  is Outcome.Success -> ky.d()
  is Outcome.Failure -> ky.h(this.error())
}

fun <T : Any> Outcome<T>.toMaybe(): mx1<T> = when (this) {
  is Outcome.Success -> mx1.k(this.get())
  is Outcome.Failure -> mx1.e(this.error())
}
