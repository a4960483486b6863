package app.core

/**
 * The application context as the source of the signed-in client's component (read through
 * Context.authorizedScope, e.g. by ComponentFactory for the app component's clientComponent()).
 */
interface HasAuthorizedScope {
    val authorizedScope: ClientComponent
}
