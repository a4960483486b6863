/*
 * View binding of the option row. inflate builds the view and hands it to bind. bind finds the one
 * required text child and throws when it is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout option_item: a FrameLayout root holding the option's text view.
 */
public final class OptionItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView optionText;

    public OptionItemBinding(@NonNull FrameLayout root, @NonNull TextView optionText) {
        this.root = root;
        this.optionText = optionText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptionItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach false still lets a non-null parent supply layout params. The
        // inflated root itself is what goes to bind.
        View view = inflater.inflate(LayoutIds.optionItem, parent, false);
        if (attachToParent) {
            // parent is marked Nullable, but attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OptionItemBinding bind(@NonNull View view) {
        int id = AppResourceIds.optionText;
        TextView optionText = ViewBindings.findChildViewById(view, id);
        if (optionText != null) {
            // The root is cast to FrameLayout only after the child is found. A root of another
            // type throws ClassCastException.
            return new OptionItemBinding((FrameLayout) view, optionText);
        }
        // The error message names the missing view by its resource name, looked up from the id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
