package app.core;

import android.content.res.Resources;

import kotlinx.coroutines.flow.Flow;

/**
 * The application as the Fragment screens' data owner: the application context of these screens
 * implements it, and data holders are built over it.
 */
public interface DataHost {

    Resources getResources();

    /** What the screens read the app's server connection through. */
    DataSourceHolder getDataHolder();

    /** The client the screens' feeds come from (the accounts feed among them). */
    ApiClient getFeedProvider();

    /** The id of the signed-in client's selected account, as it changes (null while none). */
    Flow<Integer> getSelectedAccountId();

    /** The signed-in user's store (where the chart state is kept), or null while no one is signed in. */
    UserStore getUserStore();

    /** What the screens' chart views are built from. */
    default ChartFactory getChartFactory() {
        return ChartFactory.INSTANCE;
    }
}
