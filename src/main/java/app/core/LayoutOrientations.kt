package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * The list orientation of a widget's layout toggle: On lays the rows out one under the other,
 * Off side by side.
 */
fun Toggle.toLayoutOrientation(): Int = when (this) {
    Toggle.On -> RecyclerView.VERTICAL
    Toggle.Off -> RecyclerView.HORIZONTAL
}
