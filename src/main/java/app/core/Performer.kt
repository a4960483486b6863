package app.core

/** Sends one kind of request to the server and hands back its answers. */
typealias Performer = ActionHandle
