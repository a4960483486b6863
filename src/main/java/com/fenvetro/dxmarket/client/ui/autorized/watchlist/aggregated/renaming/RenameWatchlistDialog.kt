/*
 * Dialog fragment for editing a watchlist name that leaves every decision to a
 * RenameWatchlistExchange. Each text change is sent to exchange.onNameChanged, the exchange
 * answers on its state stream, and the dialog restyles the footer, subtitle and input frame from
 * that status. Tapping the footer confirms and tapping the title cancels; both then close the
 * dialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.bindTo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.utils.showKeyboard
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status
import com.fenvetro.aurora.mobile.android.R
import app.core.RenameWatchlistDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class RenameWatchlistDialog(
    private val exchange: RenameWatchlistExchange
) : DialogFragment() {

    private val binding by viewBinding(RenameWatchlistDialogBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.rename_watchlist_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Dialog takes 80% of the screen width
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // As a width example, a 1080 px wide screen gives an 864 px dialog. The keyboard is then
        // requested on every resume.
        lifecycleScope.launch { showKeyboard(binding.inputField) }
    }

    override fun onStart() {
        super.onStart()

        // This runs after onViewCreated has attached the text watcher. Updates are moved to the
        // main thread because they restyle views.
        exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                when (state.status) {
                    Status.VALID -> showValidHint(R.string.rename_watchlist_valid_hint)
                    Status.INVALID_TOO_SHORT -> showErrorHint(R.string.rename_watchlist_invalid_too_short)
                    Status.INVALID_TOO_LONG -> showErrorHint(R.string.rename_watchlist_invalid_too_long)
                    Status.INVALID_EXISTED -> showErrorHint(R.string.rename_watchlist_invalid_existed)
                }
            }
            .bindTo(viewLifecycleOwner.lifecycle)
        // The text is set after subscribing, so the watcher forwards it to onNameChanged and the
        // hint reflects the stored name at once. A later onStart restores the last name the
        // exchange recorded rather than the initial one.
        binding.inputField.setText(exchange.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showErrorHint disables this footer, so it cannot be tapped while an error is shown.
        binding.footerView.setOnClickListener {
            exchange.confirm()

            dismiss()
        }

        binding.titleView.setOnClickListener {
            exchange.cancel()

            dismiss()
        }

        binding.inputField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { exchange.onNameChanged(it.toString()) }
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            }
        )
    }

    /**
     * In the error look, the footer is disabled and faded to 0.8 alpha, the message is shown in
     * the error colour and the input frame is put on its error background.
     */
    private fun showErrorHint(@StringRes text: Int) {
        with(binding) {
            footerView.apply {
                isEnabled = false
                setTextColor(requireContext().getColor(R.color.rename_button_disabled))
                alpha = 0.8f
            }
            subtitleView.apply {
                setText(getString(text))
                setTextColor(requireContext().getColor(R.color.rename_hint_error))
            }
            contentLayout.setBackgroundResource(R.drawable.rename_input_error_background)
        }
    }

    /**
     * This resets each property that showErrorHint changes, so the two can alternate in any order.
     */
    private fun showValidHint(@StringRes text: Int) {
        with(binding) {
            footerView.apply {
                isEnabled = true
                setTextColor(requireContext().getColor(R.color.rename_button_enabled))
                alpha = 1f
            }
            subtitleView.apply {
                setText(getString(text))
                setTextColor(requireContext().getColor(R.color.rename_hint_normal))
            }
            contentLayout.setBackgroundResource(R.drawable.rename_input_background)
        }
    }
}
