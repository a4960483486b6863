/*
 * Fragment base class that wraps its host context, builds a component manager lazily, and injects
 * the SingleOrderDetailsFragment from the generated component. Both onAttach overloads wrap the
 * context first and then inject, and the injected flag makes the injection happen only once.
 * getContext, the layout inflater and the default ViewModel factory all go through the component
 * manager, so views and view models built in the fragment see the wrapped context. The Activity
 * overload checks that a second attach uses the same activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;

public abstract class HiltSingleOrderDetailsFragment extends ViewDisposingFragment implements ComponentOwner {
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Records whether the host was attached when the wrapper was made; getContext uses it to
     * decide whether to return null.
     */
    public boolean hostAttached;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag limits the injection to a single run.
     */
    public boolean injected = false;

    public HiltSingleOrderDetailsFragment(int i) {
        super(i);
    }

    private void initializeContext() {
        // The wrapper is created once and then reused by every later call.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hostAttached = FragmentContextHelper.isHostAttached(super.getContext());
        }
    }

    @Override // app.core.ComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when the fragment has no context and no host was recorded at wrap
        // time.
        if (super.getContext() == null && !this.hostAttached) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check handles the common case, and the locked re-check stops two threads
        // from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SingleOrderDetailsFragmentInjector) generatedComponent()).injectSingleOrderDetailsFragment((SingleOrderDetailsFragment) Injections.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto the component manager's inflater context, so inflated views
        // receive that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its
        // existing wrapper was built from.
        Preconditions3.checkState(contextWrapper == null || FragmentComponentManager.unwrap(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
