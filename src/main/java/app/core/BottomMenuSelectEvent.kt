/*
 * Builds the "bottom_menu_select" analytics event; a null previous item is sent as the string
 * "null".
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events

class BottomMenuSelectEvent(
    value: Events.BottomMenu.Item,
    previous: Events.BottomMenu.Item?,
) : AnalyticsEvent(
    "bottom_menu_select",
    "value" to value.value,
    "previous" to previous?.value.toString(),
)
