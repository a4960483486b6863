/*
 * Empty abstract RecyclerView.ViewHolder base; subclasses pass their item view straight through.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
