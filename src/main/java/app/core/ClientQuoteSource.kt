package app.core

/**
 * The client the order editor's feeds are opened on.
 */
class ClientQuoteSource(val client: ApiClient)
