package app.core

/**
 * What a details header's chart reports when an item placed on it is touched: the item, where it
 * was touched and how; the header hands them to the presenter's [Handler].
 */
object ChartEvents {
    class Event(val first: Any, val second: Any, val third: Any)

    fun interface Handler {
        fun handle(item: Any, action: Any, position: Any)
    }
}
