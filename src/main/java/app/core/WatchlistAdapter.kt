/*
 * RecyclerView adapter for a drag-reorderable list of watchlists held in an AsyncListDiffer, which
 * matches items by id and compares their contents by equality. Touching a row's drag handle asks
 * the caller to start dragging, and onItemMove resubmits a reordered copy of the list. Every list
 * the differ commits is turned into id/index descriptors and passed to
 * savePrivateWatchlistsSortingData, so reordering persists the order. Context-menu clicks forward
 * the button and the item to onPopupButtonClick; that listener is cleared when a row is recycled.
 */
package app.core

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

class WatchlistAdapter(
   private val startDragging: (ActiveWatchlistViewHolder) -> Unit,
   private val savePrivateWatchlistsSortingData: (ListOfWatchlistSortingDescriptors) -> Unit,
   private val onSelectActiveWatchlistClick: (WatchlistScreenData) -> Unit,
   private val onPopupButtonClick: (anchorView: View, WatchlistScreenData) -> Unit,
): RecyclerView.Adapter<ActiveWatchlistViewHolder>(), ItemTouchAdapter {
   
   class WatchlistDiffCallback: DiffUtil.ItemCallback<WatchlistScreenData>() {
      
      override fun areItemsTheSame(
         oldItem: WatchlistScreenData,
         newItem: WatchlistScreenData,
      ): Boolean {
         return oldItem.id == newItem.id
      }
    
      override fun areContentsTheSame(
         oldItem: WatchlistScreenData,
         newItem: WatchlistScreenData,
      ): Boolean {
         return oldItem == newItem
      }
   }
   
   /**
    * The listener is registered at construction, so every list the differ commits triggers a save
    * of the order, including the first submitted list.
    */
   private val differ = AsyncListDiffer(this, WatchlistDiffCallback()).apply {
      addListListener(::onCurrentListChanged)
   }
  
   override fun getItemCount(): Int {
      // Counts the differ's committed list, not the list most recently passed in, because diffing
      // runs asynchronously until the result is committed.
      return differ.currentList.size
   }
   
   fun submitList(data: List<WatchlistScreenData>) {
      differ.submitList(data)
   }
   
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveWatchlistViewHolder {
      return ItemWatchlistSelectorBinding
         .inflate(LayoutInflater.from(parent.context), parent, false)
         .let { binding ->
            ActiveWatchlistViewHolder(
               binding = binding,
               onSelectActiveWatchlistClick = onSelectActiveWatchlistClick,
            )
         }
         .also { viewHolder ->
            viewHolder.binding.dragHandle.setOnTouchListener { view, event ->
               onItemTouch(viewHolder, view, event)
            }
         }
   }
   
   override fun onBindViewHolder(holder: ActiveWatchlistViewHolder, position: Int) {
      bindItem(holder, position)
   }
   
   fun bindItem(holder: ActiveWatchlistViewHolder, position: Int) {
      val item = differ.currentList[position]
      holder.bind(item)
      // Re-set on every bind so that the click uses the item currently shown in this holder.
      holder.binding.contextMenuButton.setOnClickListener {
         onContextMenuClick(holder, item, it)
      }
   }
   
   override fun onViewRecycled(holder: ActiveWatchlistViewHolder) {
      onViewHolderRecycled(holder)
   }
   
   fun onViewHolderRecycled(holder: ActiveWatchlistViewHolder) {
      super.onViewRecycled(holder)
      holder.binding.contextMenuButton.setOnClickListener(null)
   }
   
   private fun onItemTouch(holder: ActiveWatchlistViewHolder, view: View, event: MotionEvent): Boolean {
      if (event.actionMasked == MotionEvent.ACTION_DOWN) {
         startDragging(holder)
      }
      // Returns true for every event, so the handle consumes all touches, not just the initial
      // press.
      return true
   }
   
   private fun onContextMenuClick(holder: ActiveWatchlistViewHolder, item: WatchlistScreenData, view: View) {
      holder.binding.contextMenuButton
         .also { button ->
            onPopupButtonClick(button, item)
         }
   }
   
   private fun onCurrentListChanged(
      previousList: MutableList<WatchlistScreenData>,
      currentList: MutableList<WatchlistScreenData>,
   ) {
      // For example, a committed list [A, B, C] becomes the descriptors (A.id, 0), (B.id, 1),
      // (C.id, 2).
      currentList
         .let { list -> ListOfWatchlistSortingDescriptors(list.mapIndexed { index, watchlist -> WatchlistSortingDescriptor(watchlist.id, index) }) }
         .also(savePrivateWatchlistsSortingData)
   }
   
   override fun onItemMove(fromPosition: Int, toPosition: Int) {
      // Records the name of the item at fromPosition, before the list is reordered.
      ManagerHolder.registry.track(
         WatchlistSelectedEvent(differ.currentList[fromPosition].name, WatchlistType.PRIVATE),
      )
      
      // Works on a mutable copy because the differ's list is read-only; moving from 0 to 2 in [A,
      // B, C] gives [B, C] after removeAt, then [B, C, A].
      differ.currentList.toMutableList()
         .let { list ->
            list.apply { add(toPosition, removeAt(fromPosition)) }
         }
         .also {
            // Goes through the differ, so the list listener saves the new order once the change is
            // committed.
            submitList(it)
         }
   }
}
