/*
 * A view binding for a toolbar whose root is a LinearLayout that holds a close button and a search
 * field. bind finds both children by id and builds the binding. The root view is stored twice, as
 * root and as container.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final LinearLayout container;
    public final LinearLayout root;
    public final EditText searchField;

    public ToolbarBinding(LinearLayout linearLayout, ImageButton imageButton, EditText editText, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.closeButton = imageButton;
        this.searchField = editText;
        this.container = linearLayout2;
    }

    public static ToolbarBinding bind(View view) {
        // i holds the id currently being looked up, so the error message names whichever child was
        // missing first.
        int i = AppResourceIds.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = AppResourceIds.searchField;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                // The view passed in must itself be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ToolbarBinding(linearLayout, imageButton, editText, linearLayout);
            }
        }
        // Reached when either child is absent; the message carries the resource name of that
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
