package app.core

/** An adapter whose items the reorder helper (createReorderHelper) moves by dragging. */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
