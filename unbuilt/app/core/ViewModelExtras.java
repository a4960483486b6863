/*
 * Always returns empty creation extras; the owner argument is ignored.
 */
package app.core;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelExtras {
  public static CreationExtras creationExtras(HasDefaultViewModelProviderFactory owner) {
    return CreationExtras.Empty.INSTANCE;
  }
}
