/*
 * Ties a fragment's lifecycle to a StudiesViewController. Each Android callback is forwarded to
 * the matching controller step (create, createView, start, stop, destroyView and destroy) in the
 * fragment's own order. The subclass builds the controller in onCreate, and this fragment adds
 * itself to the controller's listeners. The controller fills a bare FrameLayout and handles menus
 * whenever it exists.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseScreenFragment<S, W> extends ScreenFragment<S, W> {

    public ViewGroup rootView;
    public StudiesViewController controller;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Feed getFeed() {
        return null;
    }

    @Override
    public ViewBinderBase[] createViewBinders(View view) {
        return null;
    }

    @Override
    public boolean fireEvent(UiEvent event) {
        return getEventDispatcher().dispatch(this, event);
    }

    @Override
    public boolean matchesController(Object newController) {
        // Any controller of the same runtime class counts as a match; both controller and
        // newController must be non-null here.
        return controller.getClass().equals(newController.getClass()) || super.matchesController(newController);
    }

    public boolean retainsController() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds and registers the controller only when none exists, while create() still runs on
        // every onCreate.
        if (controller == null) {
            controller = createController();
            controller.getListeners().add(this);
        }
        controller.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        rootView = layout;
        controller.createView(layout);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.start(rootView);
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.stop(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.destroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the default retainsController of true, the controller is destroyed and cleared
        // here, so the next onCreate builds a new one.
        if (retainsController() && controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (controller != null) {
            controller.prepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller gets the item first; the superclass sees it only when there is no
        // controller or the controller returns false.
        return controller != null && controller.optionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public StudiesViewController getController() {
        return controller;
    }

    public abstract StudiesViewController createController();
}
