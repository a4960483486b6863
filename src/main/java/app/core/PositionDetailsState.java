/*
 * Holds editable position fields as tracked values and notifies its host under the key
 * position_details only when a value actually changes.
 */
package app.core;

public class PositionDetailsState extends DataHolder {

    /**
     * Before any update, quantity reads 0 and the text fields read empty strings.
     */
    public final TrackedValue quantity = new TrackedValue(0);
    public final TrackedValue symbol = new TrackedValue("");
    public final TrackedValue currency = new TrackedValue("");
    public final TrackedValue note = new TrackedValue("");

    public PositionDetailsState(DataHost host) {
        super(host);
    }

    public int getQuantity() {
        return (int) this.quantity.get();
    }

    public String getNote() {
        return (String) this.note.get();
    }

    public String getCurrency() {
        return (String) this.currency.get();
    }

    public String getSymbol() {
        return (String) this.symbol.get();
    }

    public void setNote(String note) {
        if (this.note.update(note)) {
            this.notifyChanged("position_details");
        }
    }

    public boolean updateDetails(int quantity, String symbol, String currency) {
        // The non-short-circuit | runs all three updates even after one reports a change; with ||
        // a new symbol would leave quantity and currency unchanged. Only one notification is sent
        // for the whole call.
        boolean modified = this.symbol.update(symbol) | this.quantity.update(quantity) | this.currency.update(currency);
        if (modified) {
            this.notifyChanged("position_details");
        }
        return modified;
    }
}
