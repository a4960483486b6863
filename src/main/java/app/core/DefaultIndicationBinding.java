/*
 * Binds the message text and progress bar of an indication view to typed fields by looking each
 * one up by id under the root the caller passes in. bind looks up title first and then the
 * progress bar, and fails at the first view it cannot find.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of the indication views of layout default_indication_layout: the message and the
 * progress bar, found under the given root.
 */
public final class DefaultIndicationBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ProgressBar progressBar;

    public DefaultIndicationBinding(@NonNull View root, @NonNull TextView title, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.title = title;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DefaultIndicationBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the failure path reports the resource name of
        // the view that was actually missing.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                return new DefaultIndicationBinding(view, title, progressBar);
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
