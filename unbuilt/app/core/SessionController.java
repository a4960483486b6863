package app.core;

/**
 * Exposes session state as a stream and accepts actions by name.
 */
public interface SessionController {
  Observable getState();

  void dispatch(String actionName);
}
