/*
 * A confirmation dialog whose subclasses supply the title and message and may override the button
 * texts and the layout. onCreateView inflates the layout, fills in the texts and routes button
 * clicks to the stored listeners. Both dismiss() and a cancel report to dismissListener. The
 * add…AndDismissListener helpers wrap a listener so the dialog closes after it runs.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.fenvetro.aurora.mobile.android.R

@Suppress("LeakingThis")
abstract class BaseConfirmationDialogFragment : DialogFragment() {
    private lateinit var cancelButton: TextView
    private lateinit var okButton: TextView
    /**
     * The click handlers read these fields at click time, so a listener set after onCreateView
     * still takes effect; while a field is null the click does nothing.
     */
    private var cancelListener: (() -> Unit)? = null
    private var okListener: (() -> Unit)? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    fun setOkListener(listener: () -> Unit) {
        okListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /**
     * Replaces any cancel listener with one that only closes the dialog.
     */
    fun dismissOnCancel() {
        addCancelAndDismissListener {}
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press or a touch outside, also reaches dismissListener, not
        // only an explicit dismiss().
        dismissListener?.onDismiss(dialog)
    }

    open fun getCancelButtonText(): String = getString(R.string.reject)
    open fun getOkButtonText(): String = getString(R.string.go_to_settings)
    abstract fun getTitle(): String
    abstract fun getMessage(): String

    @LayoutRes
    open fun getLayoutId(): Int = R.layout.base_confirmation_dialog_fragment_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the listener fields, across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), null)
        view.findViewById<TextView>(R.id.title).text = getTitle()
        view.findViewById<TextView>(R.id.message).text = getMessage()
        cancelButton = view.findViewById(R.id.disagree_button)
        cancelButton.text = getCancelButtonText()
        cancelButton.setOnClickListener { cancelListener?.invoke() }
        okButton = view.findViewById(R.id.agree_button)
        okButton.text = getOkButtonText()
        okButton.setOnClickListener { okListener?.invoke() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // TODO а откуда этот magic number?)
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The given listener runs before dismiss(), and it replaces any cancel listener set earlier.
     */
    fun addCancelAndDismissListener(listener: () -> Unit) {
        setCancelListener {
            listener()
            dismiss()
        }
    }

    fun addOkAndDismissListener(listener: () -> Unit) {
        setOkListener {
            listener()
            dismiss()
        }
    }
}
