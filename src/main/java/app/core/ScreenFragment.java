package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * A Fragment screen run by a controller (see BaseScreenFragment): the events that reach it and
 * that it does not consume go up its event bus to the activity, when the activity takes events.
 */
public abstract class ScreenFragment<S, W> extends ViewDisposingFragment implements ChartFeatureHost {

    private final EventBusImpl eventDispatcher = new EventBusImpl();

    public ScreenFragment() {
        super();
    }

    public abstract int getLayoutId();

    public abstract Feed getFeed();

    public abstract ViewBinderBase[] createViewBinders(View view);

    public abstract boolean fireEvent(UiEvent event);

    /** Whether newController is the one this screen runs; a screen without one runs none. */
    public boolean matchesController(Object newController) {
        return false;
    }

    public EventBusImpl getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ChartFeatureHost) {
            eventDispatcher.addParent((ChartFeatureHost) activity);
        }
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return eventDispatcher.fireEvent(this, event);
    }
}
