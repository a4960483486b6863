package app.core;

/**
 * resolve takes a string and delivers through the coroutine callback; getRegistry returns a Flow2.
 */
public interface CurrentUserRepository {

    public Object resolve(String argument, CoroutineCallback callback);

    Flow2 getRegistry();
}
