/*
 * Builds a two-button alert that names the listener's watchlist. Only the positive button calls
 * onConfirm; the negative button has no handler and just dismisses the dialog.
 */
package app.core

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetro.aurora.mobile.android.R

/** Asks before a private watchlist is deleted; confirming runs the listener's onConfirm. */
class DeleteConfirmationDialog(private val listener: WatchlistSource) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.watchlist_delete_confirmation, listener.watchlist.name))
            .setPositiveButton(R.string.watchlist_delete_confirm) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.watchlist_delete_cancel, null)
            .create()
}
