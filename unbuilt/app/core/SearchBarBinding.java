/*
 * View binding for a ConstraintLayout search bar with four required children: a barrier, a clear
 * button, a text input and a search icon. bind looks each child up in that order and stops at the
 * first one missing. It then throws a NullPointerException naming that child's resource.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
    public final Barrier barrier;
    public final ImageButton clearButton;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final ConstraintLayout root;

    public SearchBarBinding(ConstraintLayout root, Barrier barrier, ImageButton clearButton, EditText searchInput, ImageView searchIcon) {
        this.root = root;
        this.barrier = barrier;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
    }

    public static SearchBarBinding bind(View view) {
        // id is reassigned just before each lookup, so on failure it holds the first id not found.
        // For example, if the barrier is found but the clear button is not, id is
        // AppResourceIds.clearButton and the message names it.
        int id = AppResourceIds.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = AppResourceIds.clearButton;
            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (clearButton != null) {
                id = AppResourceIds.searchInput;
                EditText searchInput = (EditText) ViewBindings.findChildViewById(view, id);
                if (searchInput != null) {
                    id = AppResourceIds.searchIcon;
                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (searchIcon != null) {
                        // This line is reached only when all four lookups succeeded; a root that
                        // is not a ConstraintLayout fails this cast.
                        return new SearchBarBinding((ConstraintLayout) view, barrier, clearButton, searchInput, searchIcon);
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the last assigned id into a
        // readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
