package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Fragment screen's controller, kept by its fragment (BaseScreenFragment) across view
 * re-creation: it follows the fragment's lifecycle (create, createView, start, stop, destroyView,
 * destroy), builds the screen's view, and hands the UI events it does not consume on to its
 * listeners (the hosting fragment).
 */
public abstract class StudiesViewController implements ChartFeatureHost {

    private final Context context;
    private final List<ChartFeatureHost> listeners = new CopyOnWriteArrayList<>();
    private View view;

    public StudiesViewController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The screen's view, or null while it does not exist. */
    public View getView() {
        return view;
    }

    public List<ChartFeatureHost> getListeners() {
        return listeners;
    }

    public void create() {
    }

    /** Builds the screen's view into the fragment's container. */
    public void createView(ViewGroup container) {
        view = createView();
        container.addView(view);
    }

    public abstract View createView();

    public void start(View root) {
    }

    public void stop(View root) {
    }

    public void destroyView() {
        view = null;
    }

    public void destroy() {
        listeners.clear();
    }

    public void prepareOptionsMenu(Menu menu) {
    }

    public boolean optionsItemSelected(MenuItem item) {
        return false;
    }

    /** An event not consumed here goes to the listeners until one consumes it. */
    @Override
    public boolean handleEvent(UiEvent event) {
        for (ChartFeatureHost listener : listeners) {
            if (listener.handleEvent(event)) {
                return true;
            }
        }
        return false;
    }
}
