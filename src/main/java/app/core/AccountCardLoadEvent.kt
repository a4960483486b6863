package app.core

/** Load time of the home tab's account card, the success twin of AccountCardLoadingEvent. */
internal class AccountCardLoadEvent(loadingTime: Long) : LoadingTimeEvent("account_card_load", loadingTime)
