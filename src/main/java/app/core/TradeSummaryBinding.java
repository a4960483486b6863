/*
 * Binds the trade summary layout. inflate builds the view tree, optionally attached to a parent.
 * bind looks up six child views by id and wraps them, with the root, in an immutable holder.
 * Lookups run in a fixed order and stop at the first missing view, which is reported by resource
 * name in a NullPointerException.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeSummaryBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView detailTitleView;

  @NonNull
  public final TextView detailValueView;

  public TradeSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView footerView, @NonNull TextView titleView, @NonNull TextView valueView,
      @NonNull TextView detailTitleView, @NonNull TextView detailValueView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.footerView = footerView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.detailTitleView = detailTitleView;
    this.detailValueView = detailValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params; attaching happens
    // explicitly below only when requested.
    View root = inflater.inflate(AppLayoutIds.tradeSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSummaryBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup's id, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block; success returns from inside it, so reaching the
    // code after it means a view was missing.
    missingId: {
      id = AppResourceIds.barrierId;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResourceIds.footerViewId;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = AppResourceIds.titleViewId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResourceIds.valueViewId;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = AppResourceIds.detailTitleViewId;
      TextView detailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleView == null) {
        break missingId;
      }

      id = AppResourceIds.detailValueViewId;
      TextView detailValueView = ViewBindings.findChildViewById(rootView, id);
      if (detailValueView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new TradeSummaryBinding((ConstraintLayout) rootView, barrier, footerView, titleView,
          valueView, detailTitleView, detailValueView);
    }
    // Example: if the footer lookup fails, id is footerViewId, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
