package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen controller whose view (the layout getLayoutId names) is shown by pages (getPages): every
 * value the controller receives (onDataReceived), its feed's results among them while started, is
 * handed to each page in order. Values that come before the pages exist wait until refreshPages.
 */
public abstract class BaseViewController extends StudiesViewController implements IndicationHelper.ViewProvider {

    private final EventBusImpl eventBus = new EventBusImpl();
    private final List<Object> pending = new ArrayList<>();
    private ViewBinderBase[] pages = new ViewBinderBase[0];

    private final FeedEventSource.FeedCallback feedListener = new FeedEventSource.FeedCallback() {
        @Override
        public void onFeedChanged(Feed feed) {
            onFeedUpdated(feed);
        }
    };

    public BaseViewController(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** The kind of screen the controller builds. */
    public abstract int getLayoutType();

    public abstract ViewBinderBase[] getPages(View rootView);

    public abstract int getDefaultPageIndex();

    public abstract int[] getIndices();

    /** The feed the screen shows while started, or null. */
    public abstract Feed getFeed();

    /** What is sent on the feed when the screen starts; null sends nothing. */
    public abstract Object createRequest();

    public abstract IndicationHelper getIndicationHelper();

    public EventBusImpl getEventBus() {
        return eventBus;
    }

    @Override
    public View createView() {
        return onCreateView();
    }

    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        pages = getPages(view);
        return view;
    }

    @Override
    public void start(View root) {
        onStart();
    }

    @Override
    public void stop(View root) {
        onStop();
    }

    public void onResume() {
    }

    public void onStart() {
        Feed feed = getFeed();
        if (feed != null) {
            feed.addListener(feedListener);
            Object request = createRequest();
            if (request != null) {
                feed.updateRequest((NodeHandle) request);
            }
            if (feed.currentResult() != null) {
                onFeedUpdated(feed);
            }
        }
    }

    public void onStop() {
        Feed feed = getFeed();
        if (feed != null) {
            feed.removeListener(feedListener);
        }
    }

    public void onFeedUpdated(Feed feed) {
        onDataReceived(feed.currentResult());
    }

    public void onDataReceived(Object data) {
        if (getView() == null) {
            pending.add(data);
            return;
        }
        for (ViewBinderBase page : pages) {
            page.onData(data);
        }
    }

    /** Hands the values that came before the pages existed to them. */
    public void refreshPages() {
        List<Object> values = new ArrayList<>(pending);
        pending.clear();
        for (Object value : values) {
            onDataReceived(value);
        }
    }

    public void clearPending() {
        pending.clear();
    }

    public int getHiddenVisibility() {
        return View.GONE;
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
        View view = getView();
        return new View[]{view == null ? null : view.findViewById(AppResourceIds.animatedView)};
    }

    @Override
    public IndicationType getIndicationType() {
        return DefaultIndicationTypes.DEFAULT;
    }
}
