/*
 * Hilt base for an expandable trading-screen widget fragment. It lazily creates one
 * FragmentComponentManager, wraps the host context so lookups go through that component, and
 * injects the widget's dependencies once when the fragment is attached. Both onAttach overloads
 * follow the same order: they build the context wrapper first and then inject. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory each route the platform's object
 * through the component, so inflated views and view models can receive Hilt bindings.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltExpandableWidget extends ExpandableWidget implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Recorded from FragmentGetContextFix on the first wrap. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context becomes null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the double-checked lock in getComponentManager hands a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public HiltExpandableWidget(int layoutId, ScreenController screenController) {
        super(layoutId, screenController);
        this.lock = new Object();
        this.injected = false;
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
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
        // The flag is set before injecting. If both onAttach overloads run for one attach, or
        // inject is called again, the widget is still injected only once. The cast assumes this
        // instance is a TradingHoursWidget.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((TradingHoursWidget) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, null is returned rather than building a wrapper
        // around a missing context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper, so views inflated for this fragment
        // can reach its Hilt component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity would keep a wrapper bound to the
        // old activity, because ensureContext only builds one when none exists. This check throws
        // IllegalStateException in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
