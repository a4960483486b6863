/*
 * A closed set of four singleton screen states, each a NamedObject.
 */
package app.core

internal sealed class ScreenState : NamedObject() {

    object Empty : ScreenState()

    object Pending : ScreenState()

    object Ready : ScreenState()

    object Closed : ScreenState()
}
