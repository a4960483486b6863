package app.core

/**
 * Extra for an order editor opened from an alert: whether the price is shown.
 */
class OrderEditorScreenExtra(val showPrice: Boolean)
