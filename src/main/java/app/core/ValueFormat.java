package app.core;

/** How a cash order field's value is entered and shown: its text pattern and digits. */
public class ValueFormat {
    public final String pattern;
    public final int precision;

    public ValueFormat(String pattern, int precision) {
        this.pattern = pattern;
        this.precision = precision;
    }

    public String getPattern() {
        return pattern;
    }

    public int getPrecision() {
        return precision;
    }
}
