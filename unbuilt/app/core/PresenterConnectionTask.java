/*
 * Runnable that, when run, passes a new ConnectionResult with code 4 to onConnectionResult of the
 * listener obtained from its presenter.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class PresenterConnectionTask implements Runnable {
    public final ConnectionPresenter presenter;

    public PresenterConnectionTask(ConnectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ConnectionPresenter.getListener(this.presenter).onConnectionResult(new ConnectionResult(4));
    }
}
