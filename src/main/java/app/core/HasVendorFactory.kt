package app.core

/**
 * A scope of the vendor (white-label) side of the app; the client component takes it from the
 * app scope.
 */
interface HasVendorFactory
