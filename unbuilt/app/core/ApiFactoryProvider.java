package app.core;

public abstract class ApiFactoryProvider implements ProviderFactory {

  public static ApiFactory provideApiFactory(ServiceModule module, PipeFactory pipeFactory) {
    // Fails instead of returning null when the module provides nothing.
    return (ApiFactory) NullChecks.requireNonNull(module.provide(pipeFactory));
  }
}
