/*
 * Static factory that returns a new ServerSelectViewModel wrapping the given EnvInteractor on each
 * call. Because the class is abstract, callers use create without making an instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel;


public abstract class ServerSelectViewModelFactory implements ExtendedMarker {
   public static ServerSelectViewModel create(EnvInteractor interactor) {
      return new ServerSelectViewModel(interactor);
   }
}
