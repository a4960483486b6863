/*
 * Shows an editable name field in a toolbar. The field starts with the presenter's initial text,
 * and every later edit is passed to the presenter. The presenter's action stream drives a
 * validation indicator: it becomes active and clickable after a rename action, goes inactive on an
 * error, and confirms when tapped. Focus on the field controls the keyboard and which control is
 * shown: the indicator is visible while editing and the edit button is visible otherwise. The
 * action subscription is added to the supplied CompositeDisposable, so its owner decides when it
 * stops.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import q.AndroidSchedulers
import q.CompositeDisposable
import q.DXMarketApplication
import q.DrawableIds
import q.EventBus
import q.EventType
import q.ToolbarContent
import q.addTo
import q.setDrawableRes
import q.showKeyboard

class EditWatchlistNameToolbar(
    private val context: Context,
    compositeDisposable: CompositeDisposable,
    private val hint: String,
    private val exchange: EditWatchlistNamePresenter,
    onClose: () -> Unit
) : ToolbarContent {
    private val toolbarContentView = EditWatchlistNameToolbarView(context)

    init {
        with(toolbarContentView.binding) {
            with(editText) {
                // The text is set before the TextWatcher is attached below, so this initial text
                // is not reported to the presenter as an edit.
                setText(exchange.state.initialText)
                this.hint = hint
                onFocusChangeListener = EditWatchlistNameFocusListener(context)
                addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                        override fun afterTextChanged(s: Editable?) {
                            // Non-null changes are forwarded as plain strings, including an empty
                            // string when the field is cleared.
                            if (s != null) {
                                exchange.onTextChanged(text = s.toString())
                            }
                        }
                    }
                )
            }

            with(validationIndicator) {
                // The indicator shows the inactive drawable until the first action arrives from
                // the presenter.
                setDrawableRes(DrawableIds.ic_validation_inactive)

                setOnClickListener {
                    onValidationIndicatorClick()
                }
                // Actions are observed on the main thread because the handler changes views. Only
                // RenameAction and ErrorAction change the indicator.
                exchange.state.actions
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is WatchlistEditActions.ToolbarAction.RenameAction -> {
                                setDrawableRes(DrawableIds.ic_validation_active)
                                // Clickability follows the drawable, so onConfirm can be reached
                                // only after a RenameAction has turned the indicator active.
                                isClickable = true
                            }
                            is WatchlistEditActions.ToolbarAction.ErrorAction -> {
                                setDrawableRes(DrawableIds.ic_validation_inactive)
                                isClickable = false
                            }
                            else -> Unit
                        }
                    }.addTo(compositeDisposable)
            }

            editButton.setOnClickListener {
                focusEditField(editText)
            }
        }
    }

    private fun onValidationIndicatorClick() {
        exchange.onConfirm()
    }

    private fun focusEditField(editField: EditText) {
        editField.apply {
            // The cursor is moved to the end first. Gaining focus then triggers the focus
            // listener, which shows the keyboard and swaps the button for the indicator.
            setSelection(text.length)
            requestFocus()
            EventBus.getInstance().post(EventType.EDIT_FIELD_FOCUSED)
        }
    }

    /**
     * This ignores the context argument and returns the view built with the constructor's context.
     */
    override fun getView(context: Context): View = toolbarContentView

    override fun hasTitle() = false

    override fun getTitle() = ""

    override fun isVisibleByDefault() = true

    override fun isClickable() = true

    override fun getBackground(context: Context) =
        ContextCompat.getDrawable(context, DrawableIds.toolbar_background)

    override fun getNavigationIcon(context: Context): Drawable? = null

    override fun getOverflowIcon(context: Context): Drawable? = null

    private inner class EditWatchlistNameFocusListener(private val context: Context) : OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Hiding the keyboard goes through the application object, while showing it goes
            // through the field's own extension.
            if (!hasFocus) {
                (context.applicationContext as DXMarketApplication).hideKeyboard(view)
            } else {
                toolbarContentView.binding.editText.showKeyboard()
            }
            with(toolbarContentView.binding) {
                editButton.isVisible = !hasFocus
                validationIndicator.isVisible = hasFocus
            }
        }
    }
}
