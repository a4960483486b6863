/*
 * View binding for a ConstraintLayout that holds two Guidelines and five TextViews, giving callers
 * typed, non-null references in place of repeated lookups. Callers either inflate the layout
 * resource through inflate, which then hands off to bind, or pass an already inflated view
 * straight to bind. bind resolves each child by id and builds the immutable holder only when all
 * seven are found. Otherwise it fails with the resource name of the first id it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView statusText;

    public GuidelineTextBinding(
        @NonNull ConstraintLayout root,
        @NonNull Guideline startGuideline,
        @NonNull Guideline endGuideline,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView valueText,
        @NonNull TextView labelText,
        @NonNull TextView statusText
    ) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidelineTextBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, while the parent
        // still supplies layout params during inflation. When attachToParent is true the parent
        // must be non-null, since addView is called on it.
        View view = inflater.inflate(ResourceIds4.guidelineTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GuidelineTextBinding bind(@NonNull View view) {
        // Set before each lookup, so when a lookup fails it names exactly the missing view for the
        // error message below.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path, so only a
        // complete set of seven views reaches the constructor.
        missingId: {
            id = NavigationIds.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline != null) {
                id = NavigationIds.endGuideline;
                Guideline endGuideline = ViewBindings.findChildViewById(view, id);
                if (endGuideline != null) {
                    id = NavigationIds.titleText;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = NavigationIds.subtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = NavigationIds.valueText;
                            TextView valueText = ViewBindings.findChildViewById(view, id);
                            if (valueText != null) {
                                id = NavigationIds.labelText;
                                TextView labelText = ViewBindings.findChildViewById(view, id);
                                if (labelText != null) {
                                    id = NavigationIds.statusText;
                                    TextView statusText = ViewBindings.findChildViewById(view, id);
                                    if (statusText != null) {
                                        // The root view itself is cast to ConstraintLayout, so
                                        // binding a view of another type fails with
                                        // ClassCastException rather than with the missing-view
                                        // error.
                                        return new GuidelineTextBinding((ConstraintLayout) view, startGuideline,
                                                endGuideline, titleText, subtitleText, valueText, labelText,
                                                statusText);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing numeric id
        // into its resource entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
