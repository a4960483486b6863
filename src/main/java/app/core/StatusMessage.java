/*
 * Pairs an integer status code with its message text. Both are set once in the constructor and
 * read through getters.
 */
package app.core;

public class StatusMessage {
    public final int code;
    public final String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
