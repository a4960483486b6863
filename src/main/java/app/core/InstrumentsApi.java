/*
 * Contract whose getters each return a DetailsFlow for one named colour role.
 */
package app.core;

public interface InstrumentsApi {
    public DetailsFlow getPrimaryColor();
    public DetailsFlow getSecondaryColor();

    public DetailsFlow getTertiaryColor();

    public DetailsFlow getBackgroundColor();
}
