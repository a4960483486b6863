/*
 * Declares injection of an AddInstrumentFragment, plus a static helper that puts the given
 * notifier straight into that fragment's notifier field.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;

public interface AddInstrumentFragmentInjector {
   void inject(AddInstrumentFragment fragment);

   static void setNotifier(AddInstrumentFragment instance, Notifier notifier) {
      instance.notifier = notifier;
   }
}
