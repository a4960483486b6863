/*
 * Turns each Boolean from the upstream flow into a screen list, emitting one list per upstream
 * value in order.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BottomScreensFlow(private val upstream: Flow<Boolean>) : Flow<List<MainViewModel.State.Screen>> {

    override suspend fun collect(collector: FlowCollector<List<MainViewModel.State.Screen>>) {
        upstream.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // When the flag is set, Home is placed in front of the regular screens
                val screens: List<MainViewModel.State.Screen> = if (value) {
                    // When the flag is true, the spread copies the screens() result after Home, so
                    // Home is the first element.
                    listOf(MainViewModel.State.Screen.Home, *MainViewModel.screens().toTypedArray())
                } else MainViewModel.screens()
                collector.emit(screens)
            }
        })
    }
}
