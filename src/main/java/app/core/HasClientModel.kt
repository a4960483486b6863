package app.core

/**
 * A scope that reaches the app's client of the trading server: clientModel is the connection
 * (PipeFactory) and baseClient / apiClient the client it currently makes feeds and actions with.
 */
interface HasClientModel {
    fun clientModel(): PipeFactory

    fun baseClient(): ApiClient = clientModel().getConnection()

    fun apiClient(): ApiClient = baseClient()
}
