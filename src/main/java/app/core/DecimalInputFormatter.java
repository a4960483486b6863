package app.core;

/** The input formatter of decimal (quantity) fields. */
public class DecimalInputFormatter extends InputFormatter {
    public DecimalInputFormatter(DecimalPriceFormatter formatter) {
        super(formatter);
    }
}
