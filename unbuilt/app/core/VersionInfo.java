/*
 * Returns LibraryVersion.CURRENT as a string, or null when that class cannot be loaded at runtime.
 */
package app.core;

public abstract class VersionInfo {
    public static String getVersionName() {
        try {
            return LibraryVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
