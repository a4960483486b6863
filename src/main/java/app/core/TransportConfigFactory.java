package app.core;

import android.content.Context;

public abstract class TransportConfigFactory implements ExtendedMarker {
    public static HandshakeSettings create(ServiceModule module, Context context) {
        return Checks.checkNotNull(module.transportConfig(context));
    }
}
