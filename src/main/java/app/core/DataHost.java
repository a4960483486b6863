package app.core;

import android.content.res.Resources;

/**
 * The application as the Fragment screens' data owner: the application context of these screens
 * implements it, and data holders are built over it.
 */
public interface DataHost {

    Resources getResources();

    /** What the screens read the app's server connection through. */
    DataSourceHolder getDataHolder();

    /** The signed-in user's store (where the chart state is kept), or null while no one is signed in. */
    UserStore getUserStore();
}
