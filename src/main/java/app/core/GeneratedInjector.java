package app.core;

/**
 * What a component does for the Android object it was built for (Hilt's X_GeneratedInjector):
 * sets the object's injected members.
 */
public interface GeneratedInjector<T> {
    void inject(T instance);
}
