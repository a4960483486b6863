/*
 * Backs the platform random with ThreadLocalRandom and calls current() on every use, so each
 * thread draws from its own generator.
 */
package app.core

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomAdapter : AbstractPlatformRandom() {
    /**
     * rangeUntil is exclusive, so (0, 10) yields 0 to 9.
     */
    override fun nextInt(rangeFrom: Int, rangeUntil: Int): Int {
        return ThreadLocalRandom.current().nextInt(rangeFrom, rangeUntil)
    }

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
