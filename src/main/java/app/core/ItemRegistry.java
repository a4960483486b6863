/*
 * Keeps items in two maps, one keyed by the id from an IdentifiedProvider and one keyed by an
 * integer index, and put fills both together. Merging copies both maps from another registry, with
 * the other registry's entries replacing equal keys, and sets the given callback on every item in
 * the id map. getAll returns a new list of the index map's values, so callers can change that list
 * without touching the registry.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ItemRegistry {
   public final Map itemsById = new HashMap();
   public final Map itemsByIndex = new HashMap();

   public void mergeFrom(ItemRegistry other, Item.Callback callback) {
      this.itemsById.putAll(other.itemsById);

      for(Item item : (Collection<Item>)this.itemsById.values()) {
         item.setCallback(callback);
      }

      this.itemsByIndex.putAll(other.itemsByIndex);

      for(Item item : (Collection<Item>)this.itemsById.values()) {
         item.setCallback(callback);
      }

   }

   /**
    * The value is cast to ActionHandle, and a missing id gives null.
    */
   public ActionHandle findById(IdentifiedProvider section) {
      return (ActionHandle)this.itemsById.get(section.getId());
   }

   public Item findByIndex(int index) {
      return (Item)this.itemsByIndex.get(index);
   }

   public Collection getAll() {
      return new ArrayList<>(this.itemsByIndex.values());
   }

   public void put(IdentifiedProvider type, int id, Item action) {
      this.itemsById.put(type.getId(), action);
      this.itemsByIndex.put(id, action);
   }
}
