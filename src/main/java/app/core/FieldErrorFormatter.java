package app.core;

/**
 * Turns a field's bound violation into the message shown under it: the value is the bound as text.
 */
public interface FieldErrorFormatter {
    String formatMin(FieldKind kind, String value);

    String formatMax(FieldKind kind, String value);

    String formatStep(FieldKind kind, String value);
}
