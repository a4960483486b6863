package app.core;

/** The stop-loss base price rule: the same pick as PriceRounding. */
public class DefaultPriceRule extends PriceRounding {
}
