/*
 * Provides a NavigationService: get delegates to resolveDefault, which passes
 * NavigationFactories.provide through ProviderChecks.checkNotNull. getInstance returns the shared
 * NvProvider kept in Holder.
 */
package app.core;

public final class NvProvider implements InstanceFactory {

  public static NvProvider getInstance() {
    return Holder.getInstance();
  }

  public static NavigationService resolveDefault() {
    return (NavigationService) ProviderChecks.checkNotNull(NavigationFactories.provide());
  }

  @Override
  public NavigationService get() {
    return resolveDefault();
  }

  public abstract static class Holder {
    public static final NvProvider INSTANCE = new NvProvider();

    public static NvProvider getInstance() {
      return INSTANCE;
    }
  }
}
