package app.core;

/**
 * Picks the base price of a bid/ask pair: the bid price when it is set, else the ask price.
 */
public class PriceRounding {
    public long pick(PriceInput bid, PriceInput ask) {
        return bid.getPrice() != 0L ? bid.getPrice() : ask.getPrice();
    }
}
