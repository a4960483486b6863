package app.core

import android.content.Context
import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.transport.positions.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.AuthorizedScreen
import com.fenvetro.dxmarket.client.ui.autorized.base.ProtectionStateViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import `j$`.time.Instant
import `j$`.time.ZoneId
import java.util.ArrayList

class PositionDetailsPresenter(
    private val onModifyPosition: (PositionData) -> Unit,
    private val onPositionClose: (PositionData) -> Unit,
    private val onPositionCloseSelectorDialog: () -> Unit,
    private val resources: Resources,
    private val ctx: Context,
    private val symbolFeed: Feed,
    private val accountObservable: Observable<AccountTO>,
    private val positionObservable: Observable<PositionTO>,
    private val instrumentSymbol: String,
    private val isProtectionEnabled: Boolean
) : PositionDetailsContract {

    private var currentPosition: PositionData? = null

    override val header: AuthorizedScreen =
        SymbolDetailsHeaderPresenter(
            symbolFeed = symbolFeed,
            context = ctx,
            accountObservable = accountObservable,
            positionsObservable = positionObservable,
            mode = ChartParams.PortfolioViewMode.POSITIONS,
            instrumentSymbol = instrumentSymbol
        )

    override val summary: PositionSummary = PositionSummaryImpl(
        positionTOObservable = positionObservable.map { it.toPositionData() },
        accountTOObservable = accountObservable.map { it.toAccountData() },
        resources = resources
    )

    override val protection: ProtectionStateHolder =
        ProtectionStateViewModel(
            positionObservable.map {
                DetailsProtectionView.ProtectionData(it.stopLoss, it.takeProfit, it.instrument)
            }
        )

    override val detailsValue: Observable<ArrayList<CardContentState>> by lazy {
        Observables.combineLatest(positionObservable, accountObservable)
            .map { (position, account) ->
                arrayListOf<CardContentState>().apply {
                    currentPosition = position.toPositionData()
                    val accountData = account.toAccountData()

                    // Size || spread bet
                    if (account.stakeType == StakeTypeEnum.SPREAD_BET) {
                        add(
                            CardContentState(
                                title = resources.getString(
                                    R.string.position_card_title_spread_bet,
                                    accountData.accountCurrency.normValue()
                                ),
                                DetailsValue.TextValue(
                                    QuantityFormatUtils.formatSpreadBetQuantity(position.size)
                                )
                            )
                        )
                    } else {
                        add(
                            CardContentState(
                                title = resources.getString(R.string.position_card_title_size),
                                DetailsValue.TextValue(
                                    QuantityFormatUtils.formatQuantity(
                                        position.size,
                                        account.currency.normValue(),
                                        position.instrument,
                                    )
                                )
                            )
                        )
                    }

                    // Price
                    add(
                        CardContentState(
                            title = resources.getString(R.string.position_card_title_price),
                            DetailsValue.PipsValue(
                                position.currentPrice.toPipsText(position.instrument.pipCount, PipsText.Format.Default)
                            )
                        )
                    )

                    // Total financing
                    if (account.stakeType != StakeTypeEnum.SPREAD_BET) {
                        add(
                            CardContentState(
                                title = resources.getString(R.string.position_card_title_total_financing),
                                DetailsValue.TextValue(DecimalFormatUtils.formatDecimalValue(position.totalFinancing))
                            )
                        )
                        add(CardContentState.empty)
                    }

                    // Open price
                    add(
                        CardContentState(
                            title = resources.getString(R.string.position_card_title_open_price),
                            DetailsValue.PipsValue(formatOpenTime(position.changeTime).toPipsText())
                        )
                    )

                    // Open time
                    add(
                        CardContentState(
                            title = resources.getString(R.string.position_card_title_open_time),
                            DetailsValue.PipsValue(formatOpenTime(position.toPositionData().openingTime).toPipsText())
                        )
                    )

                    // Initial margin
                    add(
                        CardContentState(
                            title = resources.getString(R.string.position_card_title_initial_margin),
                            DetailsValue.TextValue(formatVolume(position, account))
                        )
                    )

                    // Take from source
                    if (accountData.positionType != PositionType.NET_BASED) {
                        add(
                            CardContentState(
                                title = resources.getString(R.string.position_card_title_take_from),
                                DetailsValue.TextValue(
                                    if (position.instrument.symbol == position.code) {
                                        resources.getString(R.string.no_value)
                                    } else {
                                        position.code
                                    }
                                )
                            )
                        )
                    }
                }
            }
    }

    override fun onModifyClick() {
        currentPosition?.let { position ->
            manager.trackEvent(PositionModifyClickEvent(position.instrumentData.name, position.code))
            onModifyPosition(position)
        }
    }

    override fun onCloseSelectorClick() {
        currentPosition?.let { position ->
            manager.trackEvent(PositionCloseClickEvent(position.instrumentData.name, position.code))
        }
        onPositionCloseSelectorDialog()
    }

    override fun onCloseClick() {
        currentPosition?.let { position ->
            manager.trackEvent(PositionCloseClickEvent(position.instrumentData.name, position.code))
            onPositionClose(position)
        }
    }

    override val positionUpdates: Observable<PositionStatus>
        get() = positionObservable
            .doOnNext(this::onPositionFirst)
            .doOnDispose(this::clearPositionLogging)
            .map { PositionStatus(it.hasCloseByPositions, it.canHaveAttachedOrders && isProtectionEnabled) }

    private var positionLogged: Boolean = false

    private fun onPositionFirst(position: PositionTO) {
        if (!positionLogged) {
            manager.trackEvent(PositionDetailsEvent(position.instrument.name, position.code))
            positionLogged = true
        }
    }

    private fun clearPositionLogging() {
        if (positionLogged) {
            manager.trackEvent(PositionCloseEvent)
        }
        positionLogged = false
    }


    // Utils

    private fun formatOpenTime(time: Long): CharSequence {
        return if (time == 0L) {
            resources.getString(R.string.no_value)
        } else {
            Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDateTime()
                .format(dateTimeFormatter())
        }
    }

    private fun formatVolume(position: PositionTO, account: AccountTO): String {
        val value = Decimal.toString(position.margin).normalizeNumber()
        val currency = account.currency.normValue()
        return "$value $currency"
    }
}
