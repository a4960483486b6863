/*
 * Shows a dialog for renaming a watchlist: every edit of the text field is handed to the exchange,
 * and the exchange's validation status comes back through its state stream to restyle the confirm
 * button and message. The listeners are set in onViewCreated, and the stream is subscribed in
 * onStart before the field is filled with the current name. As a result, the name first shown is
 * validated like typed text. Confirm and cancel report to the exchange and then close the dialog.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.renaming

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.RenameWatchlistDialogBinding
import common.colorOf
import common.showKeyboard
import q.J4

class RenameWatchlistDialog(
  private val exchange: RenameWatchlistExchange
) : DialogFragment() {
  private val binding by viewBinding(RenameWatchlistDialogBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.rename_watchlist_dialog, container, false)

  override fun onResume() {
    super.onResume()

    // Width is 80% of the screen, truncated to whole pixels, e.g. 1080 px gives 864 px; height
    // follows the content.
    dialog?.window?.setLayout(
      (resources.displayMetrics.widthPixels * 0.8).toInt(),
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Runs on every resume, so the keyboard comes back after returning to the dialog.
    showKeyboard(binding.editText)
  }

  override fun onStart() {
    super.onStart()

    exchange
      .state
      .observeOn(J4.mainThread())
      .subscribe {
        // Each status picks a message resource, and only VALID enables confirming.
        when (it.status) {
          RenameWatchlistExchange.Status.VALID ->
            applyValidState(R.string.rename_watchlist_dialog_verify_pas)
          RenameWatchlistExchange.Status.INVALID_TOO_SHORT ->
            applyInvalidState(R.string.rename_watchlist_dialog_verify_too_short)
          RenameWatchlistExchange.Status.INVALID_TOO_LONG ->
            applyInvalidState(R.string.rename_watchlist_dialog_verify_too_long)
          RenameWatchlistExchange.Status.INVALID_EXISTED ->
            applyInvalidState(R.string.rename_watchlist_dialog_verify_taken)
          // A null status leaves the buttons and message as they were last set.
          null -> {
            // No status to manipulate
          }
        }
      }
      .disposeOnStop(viewLifecycleOwner.lifecycle)

    // Set after subscribing, so the text watcher's call to onNameChanged for this name has its
    // result rendered. Each start replaces whatever was typed with the name before the change.
    binding.editText.setText(exchange.beforeChangeName())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.confirmButton.setOnClickListener(::onPositiveClick)
    binding.cancelButton.setOnClickListener(::onNegativeClick)
    binding.editText.addTextChangedListener(
      object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Sends the whole current text, not just the changed part, on each edit; a null sequence
          // sends nothing.
          s?.let { exchange.onNameChanged(it.toString()) }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          // no operation
        }
        override fun afterTextChanged(s: Editable?) {
          // no operation
        }
      }
    )
  }

  /**
   * The exchange is told before the dialog closes.
   */
  private fun onPositiveClick(view: View) {
    exchange.confirm()
    dismiss()
  }

  private fun onNegativeClick(view: View) {
    exchange.cancel()
    dismiss()
  }

  /**
   * Mirrors applyValidState, except that the button is disabled and dimmed to 0.8 alpha and the
   * incorrect colours and field background are used.
   */
  private fun applyInvalidState(message: Int) {
    binding.apply {
      confirmButton.isEnabled = false
      confirmButton.setTextColor(colorOf(R.color.rename_watchlist_dialog_confirm_incorrect))
      confirmButton.alpha = 0.8f
      tvError.text = getString(message)
      tvError.setTextColor(colorOf(R.color.rename_watchlist_dialog_tv_error_incorrect))
      inputLayout.setBackgroundResource(R.drawable.rename_watchlist_dialog_edittext_incorrect)
    }
  }

  private fun applyValidState(message: Int) {
    binding.apply {
      confirmButton.isEnabled = true
      confirmButton.setTextColor(colorOf(R.color.rename_watchlist_dialog_confirm_correct))
      confirmButton.alpha = 1f
      tvError.text = getString(message)
      tvError.setTextColor(colorOf(R.color.rename_watchlist_dialog_tv_error_correct))
      inputLayout.setBackgroundResource(R.drawable.rename_watchlist_dialog_edittext_correct)
    }
  }
}
