package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen controller fed by one server feed: its view is the layout getLayoutId names, bound by
 * the holders createHolders makes; while active it sends createRequest on the feed createDataSource
 * gives and hands every result to the holders.
 */
public abstract class ViewController extends StudiesViewController implements IndicationHelper.ViewProvider {

    private ViewBinderBase[] holders = new ViewBinderBase[0];
    private Feed dataSource;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /** Shows the feed's result again on a change of this feed (or of another one its results are read with). */
    protected final FeedEventSource.FeedCallback dataListener = new FeedEventSource.FeedCallback() {
        @Override
        public void onFeedChanged(Feed feed) {
            // a feed tells its listeners on the session's thread: the screen's views and navigation take it on the main thread
            mainThread.post(() -> {
                if (dataSource != null) {
                    onFeedUpdate(dataSource);
                }
            });
        }
    };

    public ViewController(Context context) {
        super(context);
    }

    /** The application, which these screens read the server through. */
    public DataHost getDataHost() {
        return (DataHost) getContext().getApplicationContext();
    }

    public ApiClient getApi() {
        return getDataHost().getDataHolder().getDataSourceProvider().getInput();
    }

    public abstract int getLayoutId();

    public abstract Feed createDataSource();

    public abstract Object createRequest();

    public abstract ViewBinderBase[] createHolders(View root);

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        holders = createHolders(view);
        return view;
    }

    @Override
    public void start(View root) {
        super.start(root);
        onActivate();
    }

    @Override
    public void stop(View root) {
        onDeactivate();
        super.stop(root);
    }

    /** Subscribes the screen's feed: the request goes out and results come to onFeedUpdate. */
    public void onActivate() {
        dataSource = createDataSource();
        dataSource.addListener(dataListener);
        dataSource.updateRequest((NodeHandle) createRequest());
        // A result the feed already holds is shown at once.
        if (dataSource.currentResult() != null) {
            onFeedUpdate(dataSource);
        }
    }

    public void onDeactivate() {
        if (dataSource != null) {
            dataSource.removeListener(dataListener);
            dataSource = null;
        }
    }

    public void onFeedUpdate(Feed feed) {
        Object result = feed.currentResult();
        if (result != null) {
            onUpdate(result);
        }
    }

    public void onUpdate(Object updateObject) {
        onResponse(updateObject);
    }

    /** Hands the value to every holder, in holder order. */
    public void onResponse(Object response) {
        for (ViewBinderBase holder : holders) {
            holder.onData(response);
        }
    }

    /** Subclasses return a helper to show their indication in their own views. */
    public IndicationHelper getIndicationHelper() {
        return null;
    }

    @Override
    public TextView getMessageView() {
        View view = getView();
        return view == null ? null : (TextView) view.findViewById(AppResourceIds.messageView);
    }

    @Override
    public View[] getIndicationViews() {
        View view = getView();
        return new View[]{view == null ? null : view.findViewById(AppResourceIds.contentContainer)};
    }

    @Override
    public View[] getAnimatedViews() {
        List<View> views = new ArrayList<>();
        View view = getView();
        View animated = view == null ? null : view.findViewById(AppResourceIds.animatedView);
        if (animated != null) {
            views.add(animated);
        }
        return views.toArray(new View[0]);
    }

    @Override
    public IndicationType getIndicationType() {
        return DefaultIndicationTypes.DEFAULT;
    }
}
