package app.core;

import dagger.internal.Factory;

public abstract class ApiFactoryProvider implements Factory<ApiFactory> {

  public static ApiFactory provideApiFactory(ServiceModule module, PipeFactory pipeFactory) {
    // Fails instead of returning null when the module provides nothing.
    return Checks.checkNotNull(module.provide(pipeFactory));
  }
}
