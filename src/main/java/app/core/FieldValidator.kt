package app.core

/**
 * Validation of one order entry field before an order is issued. The cash order fields carry no
 * checks of their own (the order editor on the server validates their values), so validating
 * completes at once.
 */
class FieldValidator {
    suspend fun validate() = Unit
}
