package app.core

/**
 * Walks a list once ([isDone] after the last item) while [current] keeps going round it, so a week
 * read past Sunday continues with Monday.
 */
class ListCursor<T>(private val items: List<T>) {
    private var index = 0

    val isDone: Boolean get() = index >= items.size

    fun current(): T = items[index % items.size]

    fun next() {
        index++
    }
}

fun <T> List<T>.listIterate(): ListCursor<T> = ListCursor(this)
