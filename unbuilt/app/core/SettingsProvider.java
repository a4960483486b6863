/*
 * Extends SourceElement with one accessor that returns the settings as a NamedBase.
 */
package app.core;

public interface SettingsProvider extends SourceElement {

    NamedBase getSettings();
}
