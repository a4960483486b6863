/*
 * Declares one source that supplies both the primary and the secondary screen model.
 */
package app.core;

public interface ScreenModelSource {
    PrimaryScreenModel primaryModel();

    SecondaryScreenModel secondaryModel();
}
