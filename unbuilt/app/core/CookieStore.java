/*
 * Static holder whose getInstance returns a replaceable TaskWrapper, a DefaultTaskWrapper by
 * default.
 */
package app.core;

public abstract class CookieStore {
    public static TaskWrapper instance = new DefaultTaskWrapper();

    public static TaskWrapper getInstance() {
        return instance;
    }
}
