package com.fenvetro.aurora.mobile.common.dxcharts.model

import kotlinx.serialization.Serializable

/** Features of the DXcharts wrapper page that the app can switch off. */
@Serializable
enum class DXchartsFeature { PositionIndicators, OrderIndicators }
