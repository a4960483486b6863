package app.core

/** A scope that reaches the signed-in client's selected account. */
interface HasSelectedAccountModel {
    val selectedAccountModel: SelectedAccountModel
}
