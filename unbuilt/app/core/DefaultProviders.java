/*
 * One shared DefaultValueProvider, created at class load and returned to every caller.
 */
package app.core;

public abstract class DefaultProviders {

  public static final ValueProvider defaultInstance = new DefaultValueProvider();

  public static ValueProvider getDefaultInstance() {
    return defaultInstance;
  }
}
