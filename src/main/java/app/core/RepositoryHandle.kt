package app.core

/**
 * A repository a [DataSourceProvider] creates over the server connection.
 */
interface RepositoryHandle
