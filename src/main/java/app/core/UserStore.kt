package app.core

/**
 * The signed-in user's own stored settings; the chart state is what the screens read and write
 * through it.
 */
interface UserStore {
    var chartState: String?
}
