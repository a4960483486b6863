package app.core;

/**
 * A coloured legend text; SEPARATOR only adds a gap between label groups.
 */
public class ChartLabel {
    public static final ChartLabel SEPARATOR = new ChartLabel("", 0);

    public final String text;
    public final int color;

    public ChartLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public boolean isSeparator() {
        return this == SEPARATOR;
    }
}
