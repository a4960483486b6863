/*
 * Supplies one Random per thread, created on that thread's first access and reused afterward.
 */
package app.core

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

  private val randomHolder = object : ThreadLocal<Random>() {

    override fun initialValue(): Random = Random()
  }

  override val random: Random
    get() = randomHolder.get()
}
