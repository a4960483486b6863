/*
 * Builds the close screen's headline blocks as an Observable of ContentState. The position and
 * account feeds are combined, and every new value from either one rebuilds all three blocks. The
 * result is observed on the Android main thread.
 */
package app.core

import android.content.res.Resources
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.mobile.dx.library.pipstextview.PipsText

/** The close screen's headline blocks: the position's side and size, its open price and its open P/L. */
interface PositionSizeModel : PositionDetailsExchange.BlocksExchange

/**
 * Resources is used only for the price and open P/L titles.
 */
class PositionSizeModelImpl(
    position: Observable<PositionData>,
    account: Observable<AccountData>,
    private val resources: Resources
) : PositionSizeModel {

    /**
     * combineLatest emits nothing until both the position and the account have emitted at least
     * once. After that, each emission pairs with the latest value of the other feed.
     */
    override val state: Observable<ContentState> =
        Observable.combineLatest(position, account) { p: PositionData, a: AccountData -> blocks(p, a) }
            .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread

    /**
     * Only a DecimalNumber price is shown. Any other type shows "-" with 0 passed as the scale.
     * The scale passed is capped at 2: 1.23456, with scale 5, passes 2, and 150, with scale 0,
     * passes 0. The P/L colour is chosen from the display string alone, so only a leading "-" is
     * negative, and "0" gets the positive colour.
     */
    private fun blocks(position: PositionData, account: AccountData): ContentState {
        val price = (position.price as? DecimalNumber)?.value
        return ContentState(
            firstValue = buildSideDescription(OrderViewSide.fromQuantity(position.size)),
            firstTitle = StyledText.Builder().appendText(position.size.abs().toDisplayString(), ColorRes.detailsColor).build(),
            secondValue = PipsText(price?.toPlainString() ?: "-", minOf(2, price?.scale() ?: 0), 0, 0, PipsText.Direction.End),
            secondTitle = resources.getString(R.string.price_title),
            thirdValue = StyledText.Builder().appendText(
                "${position.fpl.toDisplayString()} ${account.accountCurrency.currencyCode}",
                if (position.fpl.toDisplayString().startsWith("-")) ColorRes.negativeValue else ColorRes.positiveValue
            ).build(),
            thirdTitle = resources.getString(R.string.position_open_pl_label),
        )
    }
}
