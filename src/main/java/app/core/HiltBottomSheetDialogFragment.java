/*
 * Base bottom-sheet dialog fragment that wires in Hilt injection. It lazily builds one component
 * manager, wraps the host context and layout inflater so they are tied to this fragment, and
 * injects on attach. getContext and both onAttach overloads go through ensureContext, which
 * creates the wrapper only once. injectFragment runs after the wrapper exists and uses the
 * injected flag to inject just once.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;

public abstract class HiltBottomSheetDialogFragment
  extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Fragment-tied wrapper around the host context; ensureContext creates it and getContext returns
   * it.
   */
  public ContextWrapper baseContext;

  /**
   * True when the getContext fix is disabled; getContext then keeps returning the wrapper even
   * after the host context is gone.
   */
  public boolean contextCreated;

  /**
   * Built lazily by getComponentManager under componentLock; volatile so other threads see a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the fix is enabled, no host context exists, so null is
    // returned instead of a stale wrapper.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapped with this fragment, so inflated views see the
    // fragment-tied context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper baseContext = this.baseContext;
    // The wrapper is kept across attaches, so this throws unless none exists yet or it belongs to
    // the same activity.
    Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check skips the lock once the manager exists; the inner one stops two threads from
    // both building it.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = createComponentManager();
        }
      }
    }
    return componentHolder;
  }

  public final void ensureContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      // The flag is set before injecting so the two onAttach paths inject only once. The component
      // is cast to FragmentInjector and is passed this fragment as an
      // OrderCancelConfirmationDialog.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((OrderCancelConfirmationDialog) Injections.identity(this));
    }
  }
}
