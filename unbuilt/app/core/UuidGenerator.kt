/*
 * Extension on IdProvider returning the string form of Uuid.i.e().
 */
package app.core

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

object UuidGenerator {
    @OptIn(ExperimentalUuidApi::class)
    fun IdProvider.generateUuidString(): String = Uuid.i.e().toString()
}
