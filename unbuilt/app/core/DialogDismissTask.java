/*
 * Dismiss task that first resets the owner's dialog state through DialogStates and then dismisses
 * the dialog only while it is showing, leaving a dialog that is already hidden alone.
 */
package app.core;

import android.app.Dialog;

public final class DialogDismissTask extends DismissibleTask {
    public final DialogOwner owner;
    public final Dialog dialog;

    public DialogDismissTask(DialogOwner dialogOwner, Dialog dialog) {
        this.owner = dialogOwner;
        this.dialog = dialog;
    }

    @Override
    public final void dismiss() {
        DialogStates.reset(this.owner.state);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
