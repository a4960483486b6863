/*
 * The default close callback for the coordinator; calling it does nothing.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details

internal val NoOpCloseFlow: () -> Unit = { }
