/*
 * Returns lb0.l(); the fb0 receiver itself is not read.
 */
package app.core

fun fb0.getDefaultInstance(): lb0 {
    return lb0.l()
}
