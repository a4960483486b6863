package app.core;

/**
 * The texts of the order editor's field messages: labels, bound and step hints, and the attach
 * (stop loss / take profit) messages. An InstrumentModel holds two: the full texts and the short ones.
 */
public interface ErrorStringProvider {
    /** The label of an amount in the given currency. */
    String getLabel(String currency);

    /** The step hint of an amount in the given currency. */
    String formatHint(String currency, String value);

    String getLowerBoundText();

    String getUpperBoundText(String amount);

    String getIncrementText();

    String getProjectedPlLabel();

    String getPercentLabel();

    String getSellPipsMessage();

    String getBuyPipsMessage();

    String getSellPriceMessage(boolean withUnit);

    String getBuyPriceMessage(boolean withUnit);

    String defaultText();

    String alternativeText();

    String defaultPriceText(boolean withUnit);

    String alternativePriceText(boolean withUnit);
}
