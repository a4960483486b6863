/*
 * Contract with one method taking a binding parent, child and view.
 */
package app.core;

public interface ViewBinder {
  void bind(BindingParent parent, BindingChild child, BindingView view);
}
