package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.content.res.Resources
import app.core.AccountOptional
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BindingOptionViewHolder.TextOption
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationListener
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder.OptionItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The close type dialog of a position: "Close" closes the position itself, "Close by" closes it
 * against another one. The options are offered only while the position is still open.
 */
class DefaultPositionCloseSelectorExchange(
    private val position: Observable<AccountOptional<PositionData>>,
    resources: Resources,
    private val onClose: (PositionData) -> Unit,
    private val onCloseBy: () -> Unit
) : ConfirmationListener {
    private val close = TextOption(resources.getString(R.string.closeDescription), false)
    private val closeBy = TextOption(resources.getString(R.string.position_close_by_title), false)

    override fun confirm(optionItem: OptionItem) {
        if (optionItem === closeBy) onCloseBy()
        else position.take(1).filter { !it.isEmpty() }.subscribe { onClose(it.get()) }
    }

    override fun getState(): Observable<List<OptionItem>> =
        position.map { if (it.isEmpty()) emptyList() else listOf<OptionItem>(close, closeBy) }
            .observeOn(AndroidSchedulers.mainThread()) // the positions feed answers on the session's thread
}
