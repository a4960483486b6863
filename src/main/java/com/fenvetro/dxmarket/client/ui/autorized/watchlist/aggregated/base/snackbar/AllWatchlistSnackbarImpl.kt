/*
 * Shows a long-duration Material snackbar whose content is a custom inflated layout rather than
 * the stock text. The message text is always set, and the action button appears only when the
 * message carries an action. Clicking that button runs the action and then dismisses the snackbar.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.core.DisplayUtils
import app.core.SnackbarLayoutWatchlistBinding
import com.google.android.material.snackbar.Snackbar

internal class AllWatchlistSnackbarImpl(private val root: View) : AllWatchlistSnackbar {

    private val context = root.context

    override fun show(message: AllWatchlistSnackbar.Message) {
        // The stock text is left empty because the visible message comes from the custom layout
        // added below.
        val snackbar = Snackbar.make(root, "", Snackbar.LENGTH_LONG)

        val layoutBinding = SnackbarLayoutWatchlistBinding.inflate(LayoutInflater.from(context))

        layoutBinding.messageText.text = message.text

        message.action?.let { action ->
            with(layoutBinding) {
                actionButtonContainer.isVisible = true
                actionButton.text = context.getString(action.textRes)
                actionButtonContainer.setOnClickListener { onActionClicked(action, snackbar, it) }
            }
        }

        // Clearing the background and padding 8 dp on the left, right and bottom lets the custom
        // layout supply its own look; index 0 places it before the snackbar's built-in children.
        val view = snackbar.view as Snackbar.SnackbarLayout
        val padding = DisplayUtils.dpToPx(8f, view.context.resources)

        view.setBackgroundColor(Color.TRANSPARENT)
        view.setPadding(padding, 0, padding, padding)
        view.addView(layoutBinding.root, 0)

        snackbar.show()
    }

    companion object {

        private fun onActionClicked(action: AllWatchlistSnackbar.SnackbarAction, snackbar: Snackbar, view: View) {
            action.onClick.invoke()
            snackbar.dismiss()
        }
    }
}
