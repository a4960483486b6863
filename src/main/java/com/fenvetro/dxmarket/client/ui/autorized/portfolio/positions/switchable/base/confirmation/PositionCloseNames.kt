package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

/** The symbol of the instrument a position is held in, as the close request names it. */
typealias SymbolName = String

/** A position's code on the server, as the close request names it. */
typealias PositionId = String
