package app.core

/**
 * The Fragment screens' order service, handed out by the app's component.
 */
interface OrderService
