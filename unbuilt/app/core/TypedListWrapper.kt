/*
 * List wrapper whose type provider always returns the one KotlinType given.
 */
package app.core

internal class TypedListWrapper(value: List<Any?>, internal val type: KotlinType) :
    ListWrapper(value, { type })
