/*
 * Holds one process-wide Service that starts as DefaultService(null); the field is volatile, so a
 * replacement becomes visible across threads.
 */
package app.core;

public abstract class InstanceHolder {

  public static volatile Service instance = new DefaultService(null);

  public static Service getInstance() {
    return instance;
  }
}
