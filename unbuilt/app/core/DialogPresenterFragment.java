/*
 * Dialog fragment that hosts a presenter inside an AlertDialog. onCreate creates the presenter and
 * registers the fragment as its event handler; onCreateDialog then builds the dialog, turning
 * chosen options-menu items into dialog buttons and attaching the presenter to a new FrameLayout
 * container. The presenter is started and stopped with that container in onStart and onStop,
 * detached in onDestroyView and, unless a subclass opts out, released in onDestroy. Close events
 * dismiss the dialog, other events go to the event bus, and an empty bus means the dialog is
 * dismissed on start.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;

public abstract class DialogPresenterFragment extends BaseDialogFragment implements ChartFeatureHost {
    public FragmentPresenter presenter;
    public ViewGroup container;

    /**
     * Any size of zero or below counts as empty.
     */
    public final boolean isStackEmpty() {
        return getEventBus().size() <= 0;
    }

    @Override
    public boolean handleEvent(UiEvent uiEvent) {
        // A close event is consumed by dismissing; any other event is passed to the bus with this
        // fragment as the source, and the bus's result is returned.
        if (uiEvent instanceof CloseFragmentEvent) {
            dismiss();
            return true;
        } else {
            return getEventBus().dispatch(this, uiEvent);
        }
    }

    public abstract FragmentPresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once; one kept from an earlier onCreate is reused and not added
        // to the handlers again.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.getEventHandlers().add(this);
        }
    }

    /**
     * A subclass returning false keeps the presenter past onDestroy, which then neither releases
     * nor clears it.
     */
    public boolean shouldReleasePresenterOnDestroy() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());

        // Runs before create() because buttons, title and view are all set on the builder; it also
        // needs the presenter set in onCreate.
        configureDialog(builder);
        AlertDialog dialog = builder.create();

        // The hook runs only when the bus has entries; with an empty bus onStart dismisses the
        // dialog anyway.
        if (!isStackEmpty()) {
            onDialogCreated(dialog);
        }

        dialog.getWindow().setBackgroundDrawableResource(Drawables.dialogBackground);

        return dialog;
    }

    /**
     * Empty hook for subclasses to adjust the dialog after it is created.
     */
    public void onDialogCreated(AlertDialog dialog) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldReleasePresenterOnDestroy()) {
            if (presenter != null) {
                presenter.release();
                presenter = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No null check here, so this depends on onDestroyView running before onDestroy, which may
        // release and clear the presenter.
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance; the superclass handles the item only when there is
        // no presenter or it returns false.
        return presenter != null && presenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (presenter != null) {
            presenter.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With an empty bus the dialog closes at start instead of starting the presenter.
        if (isStackEmpty()) {
            dismiss();
        } else {
            presenter.start(container);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop(container);
    }

    public final void configureDialog(AlertDialog.Builder builder) {
        // A throwaway menu is filled by onPrepareOptionsMenu, and so by the presenter, only so its
        // items can be read; it is never shown.
        Menu menu = new MenuBuilder(getContext());
        onPrepareOptionsMenu(menu);
        // Menu items with these ids become the dialog's positive, negative and neutral buttons.
        for (int i = 0; i < menu.size(); i++) {
            // Each button click is routed back through onOptionsItemSelected, so it reaches the
            // presenter like a menu selection; items with other ids are ignored.
            final MenuItem item = menu.getItem(i);
            if (item.getItemId() == 195000) {
                builder.setPositiveButton(item.getTitle(), (dialog, which) -> onOptionsItemSelected(item));
            } else if (item.getItemId() == 195220) {
                builder.setNegativeButton(item.getTitle(), (dialog, which) -> onOptionsItemSelected(item));
            } else if (item.getItemId() == 920432) {
                builder.setNeutralButton(item.getTitle(), (dialog, which) -> onOptionsItemSelected(item));
            }
        }
        setupTitle(builder);

        // A new FrameLayout is made on every dialog build and kept as container, so onStart and
        // onStop pass the presenter this same view.
        FrameLayout layout = new FrameLayout(getActivity());
        container = layout;
        presenter.attachView(layout);
        builder.setView(container);
    }

    public void setupTitle(AlertDialog.Builder builder) {
        int titleId = getTitleResId();
        // A title id of zero or below leaves the dialog untitled.
        if (titleId > 0) {
            builder.setTitle(titleId);
        }
    }

    public abstract int getTitleResId();

    public EventBusImpl getEventBus() {
        return eventBus;
    }
}
