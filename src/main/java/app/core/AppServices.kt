package app.core

/**
 * A scope that holds the signed-in client's selected-account model.
 */
interface AppServices {
    val selectedAccountModel: SelectedAccountModel
}
