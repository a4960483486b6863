/*
 * Writer for strings and booleans; each call returns a StreamWriter for chaining.
 */
package app.core;

import java.io.IOException;

public interface StreamWriter {
  StreamWriter writeString(String name) throws IOException;
  StreamWriter writeBoolean(boolean value) throws IOException;
}
