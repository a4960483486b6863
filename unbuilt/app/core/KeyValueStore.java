/*
 * Contract for checking, reading and writing script values by string key.
 */
package app.core;

public interface KeyValueStore {
  boolean hasEntry(String key);

  ScriptValue getEntry(String key);

  void putEntry(String key, ScriptValue value);
}
