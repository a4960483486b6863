/*
 * Connects a screen fragment to Hilt injection. On attach it wraps the host context in a Hilt
 * fragment context wrapper and injects members once through a lazily built generated component.
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt, so views
 * and ViewModels resolve from that component. The component manager is built under a lock, while
 * the wrapper and flags are plain fields set during attach.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;

/**
 * Base class for the Hilt fragment.
 */
public abstract class HiltFragment<X, Y> extends BaseScreenFragment<X, Y> implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    public HiltFragment() {
        super();
    }

    private void injectIfNeeded() {
        if (contextWrapper != null) {
            return;
        }
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    /**
     * Double-checked creation: the outer check skips locking once the manager exists, and the
     * inner one keeps two threads from each building a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment's members once, using the generated component.
     */
    public void injectOnce() {
        // The flag is set before injecting, so a failing inject is not retried; the cast requires
        // this instance to be a NetPositionDetailsFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((NetPositionDetailsFragment) Injections.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach contextInjected is still false, so this returns null; otherwise it creates
        // the wrapper if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt wrapper so views inflated by this fragment get the
        // component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity, since the existing wrapper still points at
        // the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
        injectOnce();
    }
}
