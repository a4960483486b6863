package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;

/**
 * Injects dependencies into the fragment.
 */
public interface AddInstrumentFragmentInjector {
   void inject(AddInstrumentFragment fragment);
}
