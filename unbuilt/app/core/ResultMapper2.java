/*
 * Maps a NamedValue2 and a list of items to one result.
 */
package app.core;

import java.util.List;

public interface ResultMapper2 {
  Object map(NamedValue2 view, List items);
}
