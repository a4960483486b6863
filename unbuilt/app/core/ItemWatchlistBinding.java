/*
 * Binds the nine views of one watchlist item layout into final fields, so callers reach them
 * without repeated lookups. inflate builds the layout from a resource and hands the root to bind.
 * bind looks up each child by id and returns a binding only when all eight are found; otherwise it
 * throws NullPointerException naming the missing id. The root must itself be a ConstraintLayout,
 * since bind casts it and getRoot returns it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWatchlistBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final FrameLayout contentFrame;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final FrameLayout badgeFrame;

  public final ImageView statusImage;

  public final ImageView arrowImage;

  public final TextView titleText;

  public ItemWatchlistBinding(ConstraintLayout rootLayout,
      ImageView iconImage, FrameLayout contentFrame, View divider,
      ConstraintLayout contentLayout, FrameLayout badgeFrame,
      ImageView statusImage, ImageView arrowImage,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.badgeFrame = badgeFrame;
    this.statusImage = statusImage;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
  }

  public static ItemWatchlistBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to one shared error path. id holds the
    // last id tried, so the message names the first missing view.
    missingId: {
      id = AppResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResourceIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = AppResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResourceIds.badgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = AppResourceIds.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = AppResourceIds.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = AppResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded; the root view is cast, not looked up.
      return new ItemWatchlistBinding((ConstraintLayout) rootView, iconImage, contentFrame, divider,
          contentLayout, badgeFrame, statusImage, arrowImage, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemWatchlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view itself when asked. parent may be null only when attachToParent is false.
    View root = inflater.inflate(ResourceIds4.itemWatchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
