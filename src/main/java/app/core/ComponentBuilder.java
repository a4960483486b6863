/*
 * Builder for a Hilt activity component; the inherited activity step forwards to setActivity, so
 * both ways of supplying the activity go through one method before build.
 */
package app.core;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface ComponentBuilder extends ActivityComponentBuilder {
    ComponentBuilder setActivity(Activity activity);

    ActivityComponent build();

    @Override
    default ActivityComponentBuilder activity(Activity activity) {
        return setActivity(activity);
    }
}
