package app.core;

/**
 * A field's current error: which bound it broke and the message the entry's formatter gave for it.
 */
public class FieldError {
    public static final int MIN = 0;
    public static final int MAX = 1;
    public static final int STEP = 2;

    public final int kind;
    public final String message;

    public FieldError(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    public int getKind() {
        return kind;
    }

    public String getMessage() {
        return message;
    }
}
