/*
 * Declares the only two kinds a snackbar can have: success and error.
 */
package com.fenvetro.dxmarket.client.presentation.message.snackbar

interface DxSnackbar {

    enum class SnackbarType {
        SUCCESS,
        ERROR
    }
}
