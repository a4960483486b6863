/*
 * Breadcrumb source that ignores the handler it is given and only logs that registration could not
 * be done.
 */
package app.core;

import androidx.annotation.NonNull;

public class BreadcrumbsErrorHandler implements BreadcrumbSource {
    @Override
    public void onBreadcrumbEvent(@NonNull BreadcrumbHandler handler) {
        AppLogger.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
