package app.core

/**
 * A provider over the server connection: the client its repositories and caches read through.
 */
interface ProviderBase {
    val input: ApiClient
}
