package app.core

/** The texts of server errors, from the app's resources. */
typealias ResourceMessageProvider = ErrorMessageProvider

internal typealias ResourceMessageProviderImpl = ErrorMessageResolver
