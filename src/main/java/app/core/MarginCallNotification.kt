/*
 * Turns a margin-call event into a notification's type, title, description and key. All four are
 * computed once, when the object is built from the event's subtype, its actual risk level and the
 * given resources.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventData
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType

/**
 * A margin call event: the risk stage reached as title, the account's actual risk level as text.
 * A margin call and the liquidation stages show as errors.
 */
data class MarginCallNotification(
    private val event: MarginCallEventData,
    private val resources: Resources,
) : NotificationItem {

    /**
     * Subtypes not listed here, such as the risk-level stages and UNDEFINED, fall through to
     * COMMON.
     */
    override val type: NotificationType = when (event.eventSubType) {
        MarginCallEventType.MARGIN_CALL,
        MarginCallEventType.LIQUIDATION_IN_PROGRESS,
        MarginCallEventType.LIQUIDATION_COMPLETE,
        -> NotificationType.ERROR

        else -> NotificationType.COMMON
    }

    override val title: String = resources.getString(
        when (event.eventSubType) {
            MarginCallEventType.RISK_LEVEL_1 -> StringResources.marginCallRiskLevel1
            MarginCallEventType.RISK_LEVEL_2 -> StringResources.marginCallRiskLevel2
            MarginCallEventType.MARGIN_CALL -> StringResources.marginCallTitle
            MarginCallEventType.LIQUIDATION_IN_PROGRESS -> StringResources.marginCallLiquidationInProgress
            MarginCallEventType.LIQUIDATION_COMPLETE -> StringResources.marginCallLiquidationComplete
            // An UNDEFINED subtype still gets a title: the generic unknown string.
            MarginCallEventType.UNDEFINED -> StringResources.STR_COMMON_UNKNOWN
        }
    )

    /**
     * Every subtype shares this text, with the risk level formatted into the resource's
     * placeholder.
     */
    override val description: String =
        resources.getString(StringResources.marginCallRiskLevelText, event.actualRiskLevel.toDisplayString())

    /**
     * Two notifications that show the same title and text get equal keys, even if other fields of
     * their events differ.
     */
    override val key: String = title + description
}
