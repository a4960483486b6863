package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.Serializable

/** One or two logo URLs of a symbol, written as a JSON array. */
@Serializable
@JvmInline
value class LogoUrls(val urls: List<String>)
