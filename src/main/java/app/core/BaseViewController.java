package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen controller over one layout, shown inside the indication container: its helpers
 * (createHelpers) get each value handed to refreshItems; its pages (getPages) get every value the
 * controller receives (onDataReceived), its feed's results among them while started. Values that
 * come before the pages exist wait until refreshPages. The options menu is built and handled by
 * the subclass.
 */
public abstract class BaseViewController extends IndicationViewController {
    public ViewBinderBase[] helpers = new ViewBinderBase[0];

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

    public ViewBinderBase[] createHelpers(View root) {
        return new ViewBinderBase[0];
    }

    public ViewBinderBase[] getPages(View rootView) {
        return new ViewBinderBase[0];
    }

    /** The kind of screen the controller builds. */
    public int getLayoutType() {
        return 0;
    }

    public int getDefaultPageIndex() {
        return 0;
    }

    public int[] getIndices() {
        return new int[0];
    }

    /** The feed the screen shows while started, or null. */
    public Feed getFeed() {
        return null;
    }

    /** What is sent on the feed when the screen starts; null sends nothing. */
    public Object createRequest() {
        return null;
    }

    public Context getControllerContext() {
        return getContext();
    }

    public Context getViewContext() {
        return getContext();
    }

    public EventBusImpl getEventBus() {
        return eventBus;
    }

    @Override
    public int getBackgroundResource() {
        return ColorRes.studies_background;
    }

    @Override
    public View createView() {
        return onCreateView();
    }

    public View onCreateView() {
        return super.createView();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(getLayoutId(), null);
        helpers = createHelpers(root);
        pages = getPages(root);
        return root;
    }

    /** Hands the value to every helper, which binds what it takes of it. */
    public void refreshItems(Object data) {
        for (ViewBinderBase helper : helpers) {
            helper.onData(data);
        }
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

    public void onCreateOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void prepareOptionsMenu(Menu menu) {
        menu.clear();
        onCreateOptionsMenu(menu);
    }

    @Override
    public boolean optionsItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }
}
