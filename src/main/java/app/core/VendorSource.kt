package app.core

/**
 * A scope that holds the signed-in client's vendor helper.
 */
interface VendorSource {
    val vendorHelper: VendorHelper
}
