package app.core;

/**
 * The colours a {@code MultiColorView} draws, one cell per colour, in order.
 */
public interface ColorAdapter {

    int getCount();

    int getColor(int position);
}
