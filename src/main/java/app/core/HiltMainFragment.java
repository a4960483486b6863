/*
 * Hooks a fragment into Hilt. The first attach wraps the host context, and the component manager
 * is made lazily on first use. Injection runs once, through the component cast to
 * FragmentComponentBase. getContext and the cloned layout inflater both hand out the wrapped
 * context, so code and views that ask the fragment for a context reach its component. View models
 * come from a factory built over the fragment's default one.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for MainFragment: it wraps the context, builds the fragment component, injects the
 * fragment once on attach and gives its view models the component's factory.
 */
public abstract class HiltMainFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Made once by ensureContext and kept after detach. onAttach(Activity) checks that a new host
   * activity is the one this wrapper was built on.
   */
  public ContextWrapper baseContext;

  /**
   * True when the get-context fix is disabled for this fragment. getContext then keeps returning
   * baseContext even after super.getContext() has become null.
   */
  public boolean contextCreated;

  public volatile FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltMainFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the lock stops two threads from each making one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new FragmentComponentManager(this);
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
    // Both onAttach overloads call this, so the flag limits injection to one run. The cast throws
    // unless the subclass is a MainFragment.
    if (!injected) {
      injected = true;
      ((FragmentComponentBase) generatedComponent()).inject((MainFragment) this);
    }
  }
}
