package app.core;

/**
 * One colour for a {@code MultiColorView}: a cell of the plot colour picker.
 */
public class MultiColorAdapter implements ColorAdapter {
    public final int color;

    public MultiColorAdapter(int color) {
        this.color = color;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getColor(int position) {
        return color;
    }
}
