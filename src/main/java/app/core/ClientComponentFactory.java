package app.core;

import android.content.Context;

public abstract class ClientComponentFactory implements ExtendedMarker {
    public static ClientComponent create(ComponentFactory module, Context context) {
        return Checks.checkNotNull(module.create(context));
    }
}
