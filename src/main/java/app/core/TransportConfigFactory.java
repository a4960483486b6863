/*
 * Supplies the module's handshake settings for a context, throwing NullPointerException if the
 * module returns null.
 */
package app.core;

import android.content.Context;

import dagger.internal.Preconditions;

public abstract class TransportConfigFactory implements ExtendedMarker {
    public static HandshakeSettings create(ServiceModule module, Context context) {
        return Preconditions.checkNotNull(module.transportConfig(context));
    }
}
