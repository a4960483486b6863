package app.core

/**
 * The vendor helper of one signed-in client, over that client's [client].
 */
class VendorHelperImpl(val client: ApiClient) : VendorHelper
