package app.core;

import android.app.Activity;

/**
 * Builder for the activity component; set the activity before calling build.
 */
public interface ComponentBuilder {
    ComponentBuilder setActivity(Activity activity);

    ActivityComponent build();
}
