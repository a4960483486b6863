/*
 * Binds the main fragment layout. inflate builds the view tree from fragment_main and passes its
 * root to bind. bind finds the background view and then the compose view, and throws with the
 * resource name of the first id it cannot find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout fragment_main: a FrameLayout root holding the background view and the
 * compose view of the main screen.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ComposeView composeView;

    public FragmentMainBinding(@NonNull FrameLayout root, @NonNull View backgroundView, @NonNull ComposeView composeView) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMainBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach false and adding the view afterwards lets bind receive the
        // layout's own root instead of the parent. With attachToParent true, parent must be
        // non-null.
        View view = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        // id always holds the lookup in progress, so the error names the view that was missing.
        // For example, if backgroundView is found but composeView is not, the message names
        // R.id.composeView.
        int id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(view, id);
            if (composeView != null) {
                // The cast requires the passed view to be a FrameLayout, as the root of
                // fragment_main is.
                return new FragmentMainBinding((FrameLayout) view, backgroundView, composeView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
