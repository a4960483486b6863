package app.core;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The Hilt ViewModel factories an activity or fragment component hands out.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {}

    /**
     * Makes the HiltViewModelFactory of an activity or fragment from the component's ViewModel
     * keys and a ViewModel component builder.
     */
    public static final class FactoryHolder {
        public final DefaultViewModelFactories.InternalFactoryFactory factory;

        public FactoryHolder(DefaultViewModelFactories.InternalFactoryFactory factory) {
            this.factory = factory;
        }
    }
}
