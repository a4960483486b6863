package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

/**
 * The confirmation handler of an [OptionSelectorDialog]: it is told the option the user picked.
 */
interface ConfirmationListener : ConfirmationHandler
