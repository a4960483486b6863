/*
 * Opens a margin order editor from navigation arguments: symbol, side, entry type, price,
 * expiration and size. OrderActions.toggleAlert supplies the instrument model and action. These,
 * the create preferences and the entry type go into the shared OrderEditorDataHolder, and the
 * model gets its own feed. For MARKET or STOP entries, and whenever a size is passed,
 * lifecycle-bound coroutines wait on that feed for a usable entry state before filling price,
 * expiration or quantity. All of this runs before super.onCreate, so the holder is already filled
 * when the base class's onCreate runs.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.core.AbstractOrderEntry
import app.core.DataHost
import app.core.DecimalValue
import app.core.FeedKey
import app.core.LimitOrderEntry
import app.core.ManagerHolder
import app.core.OrderActions
import app.core.OrderEditorDataHolder
import app.core.OrderEditorFactory
import app.core.OrderEditorModel
import app.core.OrderEditorModelProvider
import app.core.OrderEntryFactory
import app.core.OrderEntryOpenedEvent
import app.core.PortfolioAdapter
import app.core.SearchAdapter
import app.core.toObservable
import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class CreateOrderFragment : OrderEditorFragment {
    /**
     * Same holder instance handed to the base fragment, so values written here are what the base
     * editor reads.
     */
    private val orderEditorDataHolder: OrderEditorDataHolder

    private val tradeHelper: OrderActions

    constructor(
        orderEditorDataHolder: OrderEditorDataHolder,
        accountModelDataHolder: AccountModelDataHolder,
        tradeHelper: OrderActions
    ) : super(orderEditorDataHolder, accountModelDataHolder) {
        this.orderEditorDataHolder = orderEditorDataHolder
        this.tradeHelper = tradeHelper
    }

    /**
     * Builds default collaborators from the DataHost; the OrderEditorModelProvider fills the
     * OrderActions slot.
     */
    constructor(application: DataHost) : this(
        OrderEditorDataHolder(application),
        AccountModelDataHolder(application),
        OrderEditorModelProvider(
            OrderEditorFactory(
                OrderEntryFactory(),
                SearchAdapter(application.resources),
                PortfolioAdapter(application.resources)
            )
        ),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val symbol = OrderEntryRoute.MarginOrderEntryRoute.getSymbol(arguments)
        val isBuy = OrderEntryRoute.MarginOrderEntryRoute.isBuy(arguments)
        // Lookup by name; a name missing from valuesByName gives null, which skips the MARKET/STOP
        // branch and is passed to setType as is.
        val orderEntryType =
            OrderEntryTypeEnum.valuesByName[OrderEntryRoute.MarginOrderEntryRoute.getOrderType(arguments)]
        val price = OrderEntryRoute.MarginOrderEntryRoute.getPrice(arguments)
        val expirationType =
            OrderExpirationEnum.valuesByName[OrderEntryRoute.MarginOrderEntryRoute.getExpirationType(arguments)]
        val size = OrderEntryRoute.MarginOrderEntryRoute.getSize(arguments)

        tradeHelper.toggleAlert(symbol, isBuy).let { orderData ->
            orderEditorDataHolder.instrumentModel = orderData.model
            orderEditorDataHolder.actionType = orderData.action
            orderEditorDataHolder.actionPreferences = CreateOrderActionPreferencesProvider()
            val entryType = OrderEntryTypeTO()
            entryType.setType(orderEntryType)
            orderEditorDataHolder.entryType = entryType
            // The feed is requested only while the fragment has a context; otherwise attach
            // receives null.
            orderData.model.attach(
                context?.let {
                    // A random UUID in the key gives every opened editor its own feed rather than
                    // sharing one.
                    orderEditorDataHolder.host.feedProvider
                        .getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "marginOrderModelFeed_${UUID.randomUUID()}"))
                }
            )
        }
        // Both MARKET and STOP wait for a LimitOrderEntry state, not a state named after their own
        // type.
        if (orderEntryType == OrderEntryTypeEnum.MARKET || orderEntryType == OrderEntryTypeEnum.STOP) {
            // Wait until the feed delivers a price order, then apply the requested price and expiration
            lifecycleScope.launch {
                // If the model or its feed is null the safe-call chain yields null without
                // waiting, and the lines below run at once.
                orderEditorDataHolder.instrumentModel?.feed?.toObservable()?.asFlow()
                    ?.first {
                        orderEditorDataHolder.instrumentModel?.state is LimitOrderEntry
                    }
                // the requested price fills the entry only while it has none: the server's reply that this waits
                // for can come after the user has typed one
                (orderEditorDataHolder.instrumentModel?.state as LimitOrderEntry)
                    .takeIf { it.price.text.isEmpty() }?.setPrice(price)
                (orderEditorDataHolder.instrumentModel?.order as OrderEditorModel)
                    .setExpiration(expirationType)
            }
        }
        // Quantity is formatted with two decimals in a POSIX US locale, so the separator is always
        // a dot: size "1.5" becomes "1.50".
        if (size != null) {
            // Wait until the order has a non-zero quantity, then replace it with the requested size
            lifecycleScope.launch {
                orderEditorDataHolder.instrumentModel?.feed?.toObservable()?.asFlow()
                    ?.mapNotNull { orderEditorDataHolder.instrumentModel?.state as? AbstractOrderEntry }
                    ?.first {
                        // Compared as text, so a quantity shown as "0.00" already ends the wait,
                        // while exactly "0" keeps waiting.
                        it.quantityText != "0"
                    }
                (orderEditorDataHolder.instrumentModel?.state as AbstractOrderEntry).setQuantity(
                    String.format(
                        Locale("en", "US", "POSIX"),
                        "%.2f",
                        DecimalValue(size).valueOrNull()
                    )
                )
            }
        }
        // Runs last, after the holder is filled and both coroutines are launched.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen records another opened event.
        ManagerHolder.registry.track(OrderEntryOpenedEvent(OrderEntryRoute.MarginOrderEntryRoute.getSymbol(arguments)))
    }
}
