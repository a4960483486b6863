/*
 * Extension that passes the container to convertToSet and returns that result.
 */
package app.core

public fun ElementContainer.toSet(): Set<*> = convertToSet(this)
