/*
 * Binds a list screen layout by finding its title, subtitle, toolbar, progress bar and recycler
 * view under a root view, and holds them in final fields. bind checks each child in that order and
 * stops at the first one missing. getRoot returns the root that was passed in.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListScreenBinding(ConstraintLayout rootView, TextView titleView, TextView subtitleView, Toolbar toolbar, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ListScreenBinding bind(View rootView) {
        // i always holds the id currently being looked up, so a failed lookup names the first
        // missing view. For example, the message names R.id.toolbar when the title and subtitle
        // exist but the toolbar does not.
        int i = R.id.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = R.id.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (subtitleView != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
                if (toolbar != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                    if (progressBar != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                        if (recyclerView != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // are found. A root of another type throws ClassCastException here.
                            return new ListScreenBinding((ConstraintLayout) rootView, titleView, subtitleView, toolbar, progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing. A child of the wrong type would instead throw
        // ClassCastException at its own cast.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
