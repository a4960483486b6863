package app.core;

/** The input formatter of decimal (quantity) fields. */
public class DecimalInputFormatter extends InputFormatter {
    public DecimalInputFormatter(PriceFormatter2 formatter) {
        super(formatter);
    }
}
