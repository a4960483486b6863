package app.core;

/**
 * A formatted amount and whether it is zero.
 */
public class FormattedValue {
    public final String text;
    public final boolean zero;

    public FormattedValue(String text, boolean zero) {
        this.text = text;
        this.zero = zero;
    }

    public String getText() {
        return text;
    }

    public boolean isZero() {
        return zero;
    }
}
