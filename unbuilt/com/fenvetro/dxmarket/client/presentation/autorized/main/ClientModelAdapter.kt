/*
 * Exposes the root component's client session as a client model, fetching it from the root again
 * on every read.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.main

import q.ClientSession
import q.HasClientModel
import q.RootComponent

class ClientModelAdapter(
    private val root: RootComponent
) : HasClientModel {
    override val clientSession: ClientSession
        get() = root.clientSession()
}
