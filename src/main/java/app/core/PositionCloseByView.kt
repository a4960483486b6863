package app.core

/** The close-by screen as its controller sees it: closed when the close-by is done. */
interface PositionCloseByView {
    fun onCloseRequested()
}
