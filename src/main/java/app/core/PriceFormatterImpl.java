package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Prices as plain decimal text with '.' as the separator.
 */
public class PriceFormatterImpl implements DecimalPriceFormatter {
    @Override
    public String formatPrice(long price) {
        return Decimal.format(price);
    }

    /**
     * Rounds to digits fraction digits.
     */
    @Override
    public long parsePrice(String rawPrice, int digits) {
        return Decimal.fromDoubleBounded(Double.parseDouble(rawPrice), 0, digits);
    }

    @Override
    public String getDecimalSeparator() {
        return ".";
    }
}
