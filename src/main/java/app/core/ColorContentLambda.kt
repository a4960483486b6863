package app.core

/** Opens a position's details: account id, position code, instrument symbol. */
typealias ColorContentLambda = (Int, String, String) -> Unit
