package app.core

/** A value looked up in a feed (a position, an order result) that may be absent. */
class AccountOptional<T> private constructor(private val value: T?) {
    fun isEmpty(): Boolean = value == null

    fun get(): T = value!!

    companion object {
        @JvmStatic fun <T> of(value: T): AccountOptional<T> = AccountOptional(value)

        @JvmStatic fun <T> ofNullable(value: T?): AccountOptional<T> = AccountOptional(value)
    }
}
