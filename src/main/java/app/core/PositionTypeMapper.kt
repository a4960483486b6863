package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType

object PositionTypeMapper {
    /**
     * An exhaustive when with no else, so a new PositionType entry fails to compile until it is
     * mapped here.
     */
    fun toAnalyticsPositionType(type: PositionType): AnalyticsPositionType =
        when (type) {
            PositionType.NET_BASED -> AnalyticsPositionType.NET_BASED
            PositionType.POSITION_BASED -> AnalyticsPositionType.POSITION_BASED
            PositionType.UNKNOWN -> AnalyticsPositionType.UNKNOWN
        }
}
