package app.core;

import android.os.Handler;
import android.os.Looper;

import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.studies.StudyProvider;
import com.fenvetro.pipestone.api.util.ListTO;

/**
 * Loads the studies the server offers (the study feed) for a screen; the list reaches the
 * listener on the main thread.
 */
public class LoadGuard {
    public final ApiClient api;

    public LoadGuard(ApiClient api) {
        this.api = api;
    }

    /** True when the list was there and handed over at once; false while it is being loaded. */
    public boolean requestData(final DataListener listener) {
        final Feed feed = api.getFeed(new FeedKey(StudyProvider.INSTANCE, "studies"));
        if (feed.currentResult() != null) {
            listener.onDataLoaded((ListTO) feed.currentResult());
            return true;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        feed.addListener(new FeedEventSource.FeedCallback() {
            @Override
            public void onFeedChanged(Feed changedFeed) {
                final ListTO result = (ListTO) changedFeed.currentResult();
                if (result != null) {
                    changedFeed.removeListener(this);
                    handler.post(() -> listener.onDataLoaded(result));
                }
            }
        });
        feed.updateRequest(new StudiesRequest());
        return false;
    }
}
