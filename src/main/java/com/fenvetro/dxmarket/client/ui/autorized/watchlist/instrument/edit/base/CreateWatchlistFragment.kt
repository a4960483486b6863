/*
 * Screen for creating a watchlist. It reuses the base list and puts an editable name field in the
 * toolbar in place of a plain title. Success and error messages from the exchange are shown
 * through its notifier, but only while the fragment is started. The name field sends each edit to
 * the rename component, enables the validation indicator only while the name is valid, and submits
 * the rename when the indicator is tapped.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged

import app.core.AppResourceIds
import app.core.IconRes
import app.core.TitledToolbarConfiguration
import app.core.NameValidator
import app.core.StringResources
import app.core.WatchlistExchange
import app.core.WatchlistRenameComponent
import app.core.bindTo
import app.core.configure
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar.EditWatchlistNameToolbarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class CreateWatchlistFragment(
    private val createExchange: WatchlistExchange,
    private val onClose: () -> Unit
) : AbstractEditWatchlistFragment(createExchange.actions()) {
    override fun onStart() {
        // These subscriptions go into stopDisposables, so the base onStop removes them and each
        // onStart subscribes again.
        super.onStart()
        createExchange.successMessages().observeOn(AndroidSchedulers.mainThread()).subscribe { title ->
            createExchange.notifier().info(title)
        }.addTo(stopDisposables)
        createExchange.errorMessages().observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            createExchange.notifier().error(message)
        }.addTo(stopDisposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call must come first because it builds the list; the close action calls
        // onClose.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(AppResourceIds.toolbar).apply {
            configure(NameToolbar(getString(StringResources.createWatchlist), createExchange.toolbar)) { onClose() }
        }
    }

    /**
     * The toolbar's content is the name field (the screen's title as its hint): each edit is
     * validated, the indicator confirms a valid name, and the edit button puts the cursor in it.
     */
    private inner class NameToolbar(private val hint: String, private val name: WatchlistRenameComponent) :
        TitledToolbarConfiguration(hint, icon = IconRes.navigation_icon) {
        override fun isVisible() = true

        override fun getActionView(context: Context): View = EditWatchlistNameToolbarView(context).apply {
            with(binding) {
                // The initial name is set before the text listener is attached, so it is not sent
                // back as an update.
                editText.setText(name.state.initialName)
                editText.hint = hint
                editText.doAfterTextChanged { name.updateName(it.toString()) }
                editButton.setOnClickListener { editText.setSelection(editText.text.length); editText.requestFocus() }
                validationIndicator.setOnClickListener { name.submitRename() }
                // Any result other than Valid disables the indicator. The subscription follows the
                // fragment's view lifecycle, not the action view's.
                name.state.stateObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { validationIndicator.isEnabled = it is NameValidator.ValidationResult.Valid }
                    .bindTo(viewLifecycleOwner.lifecycle)
            }
        }
    }
}
