/*
 * Defines a close-app confirmation dialog whose title, message and button texts all come from
 * string resources, while its cancel behaviour and OK action are registered once, in the
 * initializer.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation

import com.fenvetro.dxmarket.client.presentation.common.generic.activity.MainFragment
import com.fenvetro.dxmarket.client.presentation.common.generic.dialog.BaseConfirmationDialogFragment
import app.core.StringRes
import q.rootFragment

class CloseAppConfirmation : BaseConfirmationDialogFragment() {

    init {
        // Lets the user cancel the dialog, for example with the back button.
        isCancelable = true
        // Pending notifications are triggered only when the root fragment is a MainFragment;
        // otherwise OK only closes the dialog.
        addOkAndDismissListener {
            (requireActivity().rootFragment() as? MainFragment)?.triggerPendingNotifications()
        }
        setDismissOnCancel()
    }

    /**
     * These getters call getString, so they work only while the fragment is attached to a context.
     */
    override fun getTitle(): String = getString(StringRes.close_app_title)
    override fun getMessage(): String = getString(StringRes.close_app_message)
    override fun getOkButtonText(): String = getString(StringRes.close_app_ok)
    override fun getCancelButtonText(): String = getString(StringRes.close_app_cancel)
}
