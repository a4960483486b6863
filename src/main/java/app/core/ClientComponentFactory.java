/*
 * Builds the client component from the context through the module's create, and throws if the
 * result is null.
 */
package app.core;

import android.content.Context;

import dagger.internal.Preconditions;

public abstract class ClientComponentFactory implements ExtendedMarker {
    public static ClientComponent create(ComponentFactory module, Context context) {
        return Preconditions.checkNotNull(module.create(context));
    }
}
