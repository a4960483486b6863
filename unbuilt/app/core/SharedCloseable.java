package app.core;

import java.io.Closeable;

/**
 * Closeable whose factory always returns the shared disabled instance. The constructor ignores its
 * arguments, and close does nothing.
 */
public final class SharedCloseable implements Closeable {
   public static final SharedCloseable DISABLED = new SharedCloseable(false, null);

   public SharedCloseable(boolean enabled, ConfigSource source) {
   }

   public static SharedCloseable create(boolean enabled, ConfigCallback callback) {
      return DISABLED;
   }

   @Override
   public final void close() {
   }
}
