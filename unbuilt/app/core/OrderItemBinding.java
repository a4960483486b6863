/*
 * View binding for the order_item layout, whose root is a LinearLayout. bind looks up sixteen
 * child views by id, one after another, and keeps direct references to them in final fields. If
 * any lookup fails, it throws a NullPointerException naming the missing id, and no binding is
 * created. inflate inflates the layout, optionally attaches it to a parent and then calls bind, so
 * both ways of getting a binding run the same checks.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final Barrier barrier1;

  public final Barrier barrier2;

  public final ConstraintLayout constraintLayout;

  public final ImageButton button;

  public final Group group;

  public final Group group1;

  public final CardView cardView;

  public final TextView textView1;

  public final TextView textView2;

  public final RecyclerView recyclerView;

  public final TextView textView3;

  public final TextView textView4;

  public final Guideline guideline;

  public final Guideline guideline1;

  public final TextView textView5;

  public final TextView textView6;

  public OrderItemBinding(LinearLayout rootView, Barrier barrier1, Barrier barrier2, ConstraintLayout constraintLayout,
      ImageButton button, Group group, Group group1,
      CardView cardView, TextView textView1, TextView textView2, RecyclerView recyclerView, TextView textView3, TextView textView4, Guideline guideline, Guideline guideline1, TextView textView5, TextView textView6) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.constraintLayout = constraintLayout;
    this.button = button;
    this.group = group;
    this.group1 = group1;
    this.cardView = cardView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderItemBinding bind(View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id that
    // was not found, which the error message reports.
    int id;
    // The labeled block is the single exit for failed lookups. Each break skips the remaining
    // lookups and the constructor call and lands on the error path below.
    missingId: {
      // Lookups run in field order, so only the first missing view is named. If barrier2 and
      // button are both absent, the message names barrier2.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new OrderItemBinding((LinearLayout) rootView, barrier1, barrier2, constraintLayout,
          button, group, group1, cardView, textView1, textView2, recyclerView, textView3, textView4, guideline, guideline1, textView5, textView6);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the layout's own root rather than the
    // parent; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root was
    // already added to parent.
    return bind(root);
  }
}
