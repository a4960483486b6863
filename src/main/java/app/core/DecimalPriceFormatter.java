package app.core;

/**
 * Converts the order editor's prices between wire Decimal longs and text, and names the decimal
 * separator the text uses.
 */
public interface DecimalPriceFormatter {
  String formatPrice(long price);

  long parsePrice(String rawPrice, int digits);

  String getDecimalSeparator();
}
