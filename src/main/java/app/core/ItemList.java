/*
 * Raw List subtype that adds no members of its own.
 */
package app.core;

import java.util.List;

public interface ItemList extends List {
}
