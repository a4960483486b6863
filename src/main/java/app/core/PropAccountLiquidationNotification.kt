/*
 * Turns a prop-account liquidation event into a notification item. The liquidation type selects
 * the severity, title and body text, and the unit type selects how the amount is shown inside the
 * body. All text is resolved from the given resources once, at construction.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationEventData

class PropAccountLiquidationNotification(
  private val event: PropAccountLiquidationEventData,
  private val resources: Resources,
) : NotificationItem {

  /**
   * Only DRAWDOWN is shown as an error; TARGET and any other type are COMMON.
   */
  override val type: NotificationType = when (event.liquidationType) {
    PropAccountLiquidationEventData.LiquidationType.DRAWDOWN -> NotificationType.ERROR
    else -> NotificationType.COMMON
  }

  /**
   * Any type other than DRAWDOWN or TARGET falls back to the generic unknown string.
   */
  override val title: String = when (event.liquidationType) {
    PropAccountLiquidationEventData.LiquidationType.DRAWDOWN -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN)
    PropAccountLiquidationEventData.LiquidationType.TARGET -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED)
    else -> resources.getString(StringResources.STR_COMMON_UNKNOWN)
  }

  override val description : String = when (event.liquidationType) {
    // The formatted amount fills the placeholder in the body text. For example, a PERCENT unit
    // gives the percent string, and a CURRENCY unit also appends the currency code.
    PropAccountLiquidationEventData.LiquidationType.DRAWDOWN -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_DRAWDOWN_TEXT, formatAmount(event.unitType, event.amount, event.currency))
    PropAccountLiquidationEventData.LiquidationType.TARGET -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_PHASE_COMPLETED_TEXT, formatAmount(event.unitType, event.amount, event.currency))
    else -> resources.getString(StringResources.STR_COMMON_UNKNOWN)
  }

  /**
   * The currency code is only used for CURRENCY units. Any other unit yields the unknown string
   * instead of an amount.
   */
  private fun formatAmount(type: PropAccountLiquidationEventData.UnitType, amount: ClientDecimal, curCode : String) = when(type) {
    PropAccountLiquidationEventData.UnitType.PERCENT -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_PERCENT, amount.toDisplayString())
    PropAccountLiquidationEventData.UnitType.CURRENCY -> resources.getString(StringResources.STR_PROP_FIRM_NOTIFICATION_LIQUIDATION_AMOUNT_CURRENCY, amount.toDisplayString(),curCode)
    else -> resources.getString(StringResources.STR_COMMON_UNKNOWN)
  }

  /**
   * This must stay below title, because properties are initialized in order. Two notifications
   * with the same title share a key.
   */
  override val key: String = title

}
