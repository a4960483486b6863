/*
 * Keeps two proxy-related booleans in a shared preferences file and keeps the retention value in
 * line with a remote request. syncProxyRetention calls the rpc only when the SDK check passes and
 * the stored value is absent or different. It then records the new value once the request
 * succeeds.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ProxyPrefs {
    private static final String FIREBASE_MESSAGING_STORE = "com.google.firebase.messaging";

    public static SharedPreferences getPreferences(Context context) {
        // The application context is preferred so every caller reaches the same preferences file;
        // the given context is used only when that is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context.getSharedPreferences(FIREBASE_MESSAGING_STORE, 0);
    }

    public static boolean isProxyNotificationInitialized(Context context) {
        return getPreferences(context).getBoolean("proxy_notification_initialized", false);
    }

    public static boolean isProxyRetentionMatching(SharedPreferences preferences, boolean enabled) {
        // A missing key counts as not matching, so the first sync always sends a request.
        return preferences.contains("proxy_retention") && preferences.getBoolean("proxy_retention", false) == enabled;
    }

    public static void setProxyNotificationInitialized(Context context, boolean initialized) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("proxy_notification_initialized", initialized);
        editor.apply();
    }

    public static void syncProxyRetention(Context context, MessagingRpc rpc, boolean enabled) {
        if (SdkVersionChecks.isSupported() && !isProxyRetentionMatching(getPreferences(context), enabled)) {
            // Runnable::run runs the success listener on whichever thread completes the task. A
            // failed request leaves the stored value unchanged, so a later call tries again.
            rpc.requestProxyRetention(enabled).addSuccessListener(Runnable::run, unused -> setProxyRetention(context, enabled));
        }
    }

    public static void setProxyRetention(Context context, boolean enabled) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("proxy_retention", enabled);
        editor.apply();
    }
}
