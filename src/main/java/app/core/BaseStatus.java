/*
 * Abstract base type that declares only a public no-argument constructor.
 */
package app.core;

public abstract class BaseStatus {
    public BaseStatus() {
    }
}
