/*
 * Supplies a fragment base that Hilt injects through its superclass. On attach it wraps the host
 * context in a Hilt context wrapper, then injects the fragment once through the generated
 * component. The component manager is created lazily under a lock. The same wrapper backs
 * getContext, and the layout inflater and the default view-model factory are wired through Hilt's
 * helpers, so everything the fragment builds sees the injected context.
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

import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;

/**
 * A base Fragment that can be injected by Hilt via direct superclass.
 */
public abstract class HiltFragmentBase<X, Y> extends BaseScreenFragment<X, Y>
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked lazy creation in getComponentManager hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Assigned only in initContext, and only while still null, so the first wrapper is reused for
     * the fragment's lifetime.
     */
    public ContextWrapper appContext;
    /**
     * True when the get-context fix is disabled, which lets getContext keep returning the wrapper
     * even after the host context becomes null.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initContext();
            return appContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads and getContext call this, and the null check makes each call after
     * the first a no-op.
     */
    private void initContext() {
        if (appContext == null) {
            appContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around the Hilt wrapper so that views inflated here resolve against
        // the injected context.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one, so this fails fast. The first attach passes because appContext is still null.
        Preconditions.checkState(
            appContext == null || FragmentComponentManager.findActivity(appContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a second onAttach call, or a re-entrant one,
            // cannot inject twice.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PositionCloseByFragment) Injections.identity(this));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
