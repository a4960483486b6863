package app.core

/**
 * The vendor side's helper of a signed-in client, made over the client's server connection.
 */
interface VendorHelper
