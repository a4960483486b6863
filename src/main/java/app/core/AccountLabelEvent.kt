package app.core

/** An event that asks the screen it reaches for the label of the account the screen shows. */
interface AccountLabelEvent : UiEvent {
    fun setAccountLabel(label: String?)
}
