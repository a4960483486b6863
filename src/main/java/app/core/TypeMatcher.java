/*
 * Abstract matcher with two operations: one tests an object, the other pulls CoroutineCallback
 * tokens from it.
 */
package app.core;

public abstract class TypeMatcher {
    public abstract CoroutineCallback[] extractTokens(Object flow);

    public abstract boolean matches(Object flow);
}
