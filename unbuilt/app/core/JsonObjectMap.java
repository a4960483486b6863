/*
 * JSON object element backed by Gson's insertion-ordered LinkedTreeMap from member names to
 * elements. Equality and hashing depend only on that map.
 */
package app.core;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

public final class JsonObjectMap extends JsonElement {
   public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

   @Override
   public boolean equals(Object other) {
      boolean result;
      // Equal only to itself or to another JsonObjectMap whose member map is equal.
      if (other != this && (!(other instanceof JsonObjectMap) || !((JsonObjectMap)other).members.equals(this.members))) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.members.hashCode();
   }

   public void add(String name, JsonElement element) {
      Object value = element;
      // A null element is stored as JsonNull.INSTANCE, so add never puts a null value in the map;
      // adding an existing name replaces its element.
      if (element == null) {
         value = JsonNull.INSTANCE;
      }

      this.members.put(name, (JsonElement)value);
   }

   public Set<Map.Entry<String, JsonElement>> entrySet() {
      return this.members.entrySet();
   }
}
