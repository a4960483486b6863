/*
 * Android application object that holds the app-wide component, the current authorized scope and a
 * list of state listeners. getAuthorizedScope restores the scope through
 * AuthorizedScope.Companion.restore when the field is null, and throws IllegalAccessError if it is
 * still null; isSessionActive depends on that call. onCreate runs AppInitializer, installs
 * Conscrypt on older devices and registers lifecycle callbacks built around the maintainers
 * created in the constructor.
 */
package com.fenvetro.dxmarket.client.application;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetro.dxmarket.client.data.net.Maintainers;
import com.fenvetro.dxmarket.client.presentation.autorized.main.AuthorizedScope;

import java.lang.ref.WeakReference;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.conscrypt.Conscrypt;

import common.Account;
import common.ComponentSettings;
import common.ComponentDependencies;
import common.StateSource;
import common.AppComponent;
import common.AppState;
import common.ScopeOwner;
import common.ScopeStore;
import common.MaintainersLifecycleCallbacks;
import common.AppInitializer;
import app.core.BaseApplication;

public class DXMarketApplication extends BaseApplication implements ScopeOwner, ScopeStore {
  public StateSource currentStateSource;
  public AppComponent component;
  public AuthorizedScope authorizedScope;
  public final Maintainers maintainers;
  /**
   * Listeners are held through weak references so registering does not keep them alive; cleared
   * entries are dropped in notifyListeners.
   */
  public final List<WeakReference<Listener>> listeners = new ArrayList<>();

  public interface Listener {
    void onStateChanged(boolean isPinned, int tradeImmunityCount);
  }

  public DXMarketApplication() {
    // Built in the constructor, before onCreate runs, so the lifecycle callbacks registered in
    // onCreate get a non-null instance.
    this.maintainers = Maintainers.createFromApp(this);
  }

  @Override
  public void clearAuthorizedScope() {
    this.authorizedScope = null;
  }

  @Override
  public void setAuthorizedScope(AuthorizedScope authorizedScope) {
    this.authorizedScope = authorizedScope;
  }

  @Override
  public AppComponent getComponent() {
    return this.component;
  }

  @Override
  public boolean isSessionActive() {
    // With no scope and none restorable, this throws IllegalAccessError instead of returning
    // false.
    return getAuthorizedScope().getSession().isActive();
  }

  @Override
  public AuthorizedScope getAuthorizedScope() {
    if (this.authorizedScope == null) {
      AuthorizedScope.Companion.restore(this);
    }
    // The field is read again after restore, so this succeeds only if restore left it non-null.
    AuthorizedScope authorizedScope2 = this.authorizedScope;
    if (authorizedScope2 != null) {
      return authorizedScope2;
    }
    throw new IllegalAccessError("Trying to get AuthorizedScope in unauthorized state");
  }

  public AppComponent createComponent() {
    return new AppComponent(this, new ComponentDependencies() {});
  }

  public Account getAccount() {
    AuthorizedScope authorizedScope2 = this.authorizedScope;
    // Unlike getAuthorizedScope, this never tries a restore and returns null when no scope is set.
    return authorizedScope2 != null ? authorizedScope2.getAccountHolder().getAccount() : null;
  }

  public AppState getCurrentState() {
    return this.currentStateSource.getCurrent();
  }

  public ComponentSettings getSettings() {
    return this.component.getSettings();
  }

  public void hideKeyboard(View view) {
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
    if (!(view == null || inputMethodManager == null)) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public void notifyListeners(boolean z, int i) {
    Iterator<WeakReference<Listener>> it = this.listeners.iterator();
    // The explicit iterator lets cleared references be removed mid-loop without a
    // ConcurrentModificationException.
    while (it.hasNext()) {
      Listener listener = it.next().get();
      if (listener == null) {
        it.remove();
      } else {
        listener.onStateChanged(z, i);
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppInitializer.getInstance().init(this);
    // Devices below Android 10 get Conscrypt as the preferred security provider.
    if (29 > Build.VERSION.SDK_INT) {
      // Position 1 gives Conscrypt the highest priority among registered providers.
      Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }
    registerActivityLifecycleCallbacks(new MaintainersLifecycleCallbacks(this.maintainers));
  }
}
