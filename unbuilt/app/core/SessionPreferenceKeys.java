/*
 * Computes two preference key names once, at class load. Both embed the same encoded app key
 * between a fixed prefix and a distinct suffix.
 */
package app.core;

import android.util.Base64;

public final class SessionPreferenceKeys {

    public static final SessionPreferenceKeys instance;

    public static final String appKey;
    public static final String sessionDataKey;
    public static final String sessionSettingsKey;

    public final String getSessionDataKey() {
        return sessionDataKey;
    }

    public final String getSessionSettingsKey() {
        return sessionSettingsKey;
    }

    static {
        instance = new SessionPreferenceKeys();
        // Flag value 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2). The key therefore contains
        // no line breaks and uses - and _ in place of + and /.
        appKey = Base64.encodeToString(kotlin.text.f.z(SessionKeySource.instance.getKeySeed()), 10);
        sessionDataKey = "firebase_session_" + appKey + "_data";
        sessionSettingsKey = "firebase_session_" + appKey + "_settings";
    }
}
