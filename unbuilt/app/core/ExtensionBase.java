/*
 * Subclass of DefaultRecord that adds nothing, so it behaves exactly like its parent.
 */
package app.core;

public class ExtensionBase extends DefaultRecord {
}
