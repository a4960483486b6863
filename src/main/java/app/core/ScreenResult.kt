package app.core

/**
 * One result a screen's view model sent, boxed so that the same value sent twice is still a new
 * result for `Screen`'s effect.
 */
class ScreenResult(val value: Any?)
