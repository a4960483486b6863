/*
 * Deferred task that reports the current screen to the remote measurement service, passing the
 * activity wrapped by ObjectWrapper along with the screen name, screen class and the task's
 * creationTime.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class SetCurrentScreenTask extends MeasurementService.Stub {
    public final MeasurementService owner;
    public final Activity activity;
    public final String screenClass;
    public final String screenName;

    public SetCurrentScreenTask(MeasurementService service, Activity activity, String str, String str2) {
        service.super();
        this.owner = service;
        this.activity = activity;
        // The third constructor argument is the screen name and the fourth the screen class, the
        // reverse of the field declaration order.
        this.screenName = str;
        this.screenClass = str2;
    }

    @Override
    public final void execute() throws RemoteException {
        ((ActivityCallbackTarget) Preconditions.checkNotNull(MeasurementService.getRemoteService(this.owner))).setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.creationTime);
    }
}
