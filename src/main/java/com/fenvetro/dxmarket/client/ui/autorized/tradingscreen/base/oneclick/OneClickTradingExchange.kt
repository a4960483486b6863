package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

/** The quote details scope's names for the one-click widget's exchange and its model. */
typealias OneClickTradingExchange = OneClickView

typealias OneClickTradingExchangeImpl = OneClickViewModel
