package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController;

/**
 * A screen controller over one layout: its helpers (binders) are made from the layout and get
 * each value handed to refreshItems; the options menu is built and handled by the subclass.
 */
public abstract class BaseViewController extends IndicationViewController {
    public ViewBinderBase[] helpers = new ViewBinderBase[0];

    public BaseViewController(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract ViewBinderBase[] createHelpers(View root);

    public Context getControllerContext() {
        return getContext();
    }

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getBackgroundResource() {
        return ColorRes.studies_background;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(getLayoutId(), null);
        helpers = createHelpers(root);
        return root;
    }

    /** Hands the value to every helper, which binds what it takes of it. */
    public void refreshItems(Object data) {
        for (ViewBinderBase helper : helpers) {
            helper.onData(data);
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void start(View root) {
        onStart();
    }

    @Override
    public void stop(View root) {
        onStop();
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
