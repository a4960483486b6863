/*
 * Acts as an EditText that keeps no text of its own. All reads and writes of text and selection go
 * to the owning input view's field value, and text watchers are kept in that view's list. Enabling
 * is passed on to the view, and input type changes are ignored.
 */
package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.ui.text.TextRange

internal class FieldEditText(
    context: Context,
    private val view: AuroraLockableTextInputView
) : EditText(context) {

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        view.setFieldEnabled(isEnabled)
    }

    override fun setInputType(type: Int) = Unit

    /**
     * Each call builds a new Editable that copies the field's text, so changes made to the
     * returned object never reach the field.
     */
    override fun getText(): Editable =
        Editable.Factory.getInstance().newEditable(view.fieldValue().text)

    @Suppress("SENSELESS_COMPARISON")
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (view == null) {
            // Called from the base constructor before the owning view is assigned; the base
            // setText would read the selection from the owning view too, so nothing is set.
            return
        }
        val newValue = text?.toString().orEmpty()
        // Only the text is replaced and the current selection is copied over unchanged; a null
        // text becomes an empty string.
        view.updateFieldValue(view.fieldValue().copy(text = newValue))
    }

    override fun getSelectionEnd(): Int = view.fieldValue().selection.end

    override fun getSelectionStart(): Int = view.fieldValue().selection.start

    /**
     * A single index gives an empty selection, which acts as a cursor at that position.
     */
    override fun setSelection(index: Int) =
        setSelection(index, index)

    override fun setSelection(start: Int, end: Int) {
        val newValue = view.fieldValue().copy(selection = TextRange(start, end))
        view.updateFieldValue(newValue)
    }

    override fun addTextChangedListener(watcher: TextWatcher?) {
        if (watcher != null) {
            view.textWatchers().add(watcher)
        }
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        if (watcher != null) {
            view.textWatchers().remove(watcher)
        }
    }
}
