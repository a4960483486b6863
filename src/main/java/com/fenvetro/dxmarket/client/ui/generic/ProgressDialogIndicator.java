/*
 * Shows indication messages either in a ProgressDialog or as a long Toast, depending on the flag
 * passed to show. Cancelling the dialog, by back key or otherwise, resets the two-press flag and
 * notifies the optional CancelListener.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.Toast;

import app.core.StringResources;

public class ProgressDialogIndicator implements ConnectionErrorIndicator.Callback {

    public final ProgressDialog dialog;
    public boolean cancelRequested = false;

    public interface CancelListener {
        void onCancel();
    }
    public ProgressDialogIndicator(Context context, CancelListener listener) {
        // Defaults allowCancel to true.
        this(context, listener, true);
    }

    public ProgressDialogIndicator(final Context context, final CancelListener listener, boolean allowCancel) {
        dialog = new ProgressDialog(context) {
            @Override
            public void onStart() {
                super.onStart();
                // Resets progress to 0 each time the dialog starts.
                setProgress(0);
            }
        };
        // The dialog stays cancelable even when allowCancel is false; in that case no key listener
        // is set, and back cancels it without the hint.
        dialog.setCancelable(true);
        if (allowCancel) {
            // The first back press only shows a hint; the dialog is cancelled on the next one.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !cancelRequested) {
                    cancelRequested = true;
                    Toast.makeText(context, context.getString(StringResources.cancelHint), Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            });
        }
        dialog.setOnCancelListener(dialogInterface -> {
            // Cleared so that a later showing of the dialog needs the hint press again.
            cancelRequested = false;
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void show(String message, boolean useDialog) {
        // When true, shows the dialog with the message; when false, shows a long Toast and
        // dismisses any open dialog.
        if (useDialog) {
            this.dialog.setMessage(message);
            this.dialog.show();
        } else {
            Toast.makeText(dialog.getContext(), message, Toast.LENGTH_LONG).show();
            this.dialog.dismiss();
        }
    }

    @Override
    public void hide() {
        this.dialog.dismiss();
    }

}
