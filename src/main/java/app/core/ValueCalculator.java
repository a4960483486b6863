package app.core;

/**
 * Formats the amounts shown in the order editor's field messages.
 */
public interface ValueCalculator {
    /** The amount as shown, unchanged in precision. */
    String format(String value, ErrorStringProvider provider);

    /** The amount with digits fraction digits; scale is the entry's quantity scale. */
    String format(String value, ErrorStringProvider provider, int digits, int scale);

    FormattedValue formatValue(String value, ErrorStringProvider provider, int digits, int scale);
}
