package app.core

/**
 * The current user's store, or null while no user is signed in.
 */
interface CurrentUserProvider {
    val current: UserStore?
}
