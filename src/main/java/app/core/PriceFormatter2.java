package app.core;

/**
 * Converts prices between long values and text, and reports the currency code.
 */
public interface PriceFormatter2 {
  String formatPrice(long price);

  long parsePrice(String rawPrice, int digits);

  String getCurrencyCode();
}
