/*
 * Interface that adds a raw list of items to the Named2 contract.
 */
package app.core;

import java.util.List;

public interface ItemListProvider extends Named2 {
   List getItems();
}
