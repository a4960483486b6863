package app.core

/**
 * Options of a new order opened in the editor: its side.
 */
class OrderDetails(val isSell: Boolean)
