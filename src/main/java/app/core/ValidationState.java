package app.core;

/** What a field's last validation found: nothing entered, a valid value, or an error. */
public enum ValidationState {
    EMPTY, VALID, INVALID
}
