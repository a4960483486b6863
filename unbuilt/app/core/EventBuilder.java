/*
 * Abstract fluent builder: each setter returns the builder for chaining, and build produces a
 * SafetyConfig from the app info, device info and opt-in flag.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcn;
import com.google.android.gms.internal.measurement.zzco;

public abstract class EventBuilder {
    public abstract EventBuilder setAppInfo(zzcn appInfo);

    public abstract EventBuilder setDeviceInfo(zzco deviceInfo);

    public abstract EventBuilder setOptedIn(boolean optedIn);

    public abstract SafetyConfig build();
}
