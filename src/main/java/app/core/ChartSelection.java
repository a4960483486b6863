package app.core;

/**
 * The value range shown in one chart pane and its scale to pixels: the range maximum is at the
 * top margin and the minimum at the pane height less the bottom margin.
 */
public class ChartSelection {
    public double min = Double.NaN;
    public double max = Double.NaN;
    public double margin;

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean isValid() {
        return !Double.isNaN(min) && !Double.isNaN(max) && max >= min;
    }

    public boolean isVisible() {
        return isValid() && max > 0;
    }

    /**
     * Keeps margin pixels free above and below the range; the margin never takes more than a
     * quarter of the height.
     */
    public void layout(int height, double margin) {
        this.margin = Math.min(margin, height / 4.0);
    }

    public int toPixel(double value, int height) {
        double usable = height - 2 * margin;
        if (max == min) {
            return height / 2;
        }
        return (int) Math.round(margin + (max - value) * usable / (max - min));
    }

    public double toValue(int pixel, int height) {
        double usable = height - 2 * margin;
        if (max == min || usable <= 0) {
            return max;
        }
        return max - (pixel - margin) * (max - min) / usable;
    }

    /**
     * A 1, 2 or 5 times a power of ten step with lines at least labelHeight plus minSpacing apart;
     * null when the height holds less than one line.
     */
    public GridStep getGridStep(int height, int labelHeight, int minSpacing) {
        int lines = height / Math.max(1, labelHeight + minSpacing);
        if (!isValid() || lines < 1) {
            return null;
        }
        double bottom = toValue(height, height);
        double top = toValue(0, height);
        double raw = (top - bottom) / lines;
        if (raw <= 0) {
            return new GridStep(min, 1);
        }
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw <= power ? power : raw <= 2 * power ? 2 * power : raw <= 5 * power ? 5 * power : 10 * power;
        return new GridStep(Math.ceil(bottom / step) * step, step);
    }
}
