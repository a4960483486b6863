package app.core;

import java.util.Map;

/**
 * Looks up key-value groups by an integer id.
 */
public interface KeyedValueSource {

  /**
   * @param group the group to look up
   * @return the values of that group
   */
  Map getValuesFor(int group);
}
