package app.core

import androidx.activity.OnBackPressedCallback
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * The callback is created enabled, so it takes back presses as soon as it is registered with a
 * dispatcher.
 */
fun createOnBackPressedCallback(
    handle: () -> Unit
): OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handle()
        }
    }

/**
 * The fragment gets a single Default event, so it shows one fixed state and never updates
 * afterwards.
 */
fun FlowCoordinator.createIndicationFragment(
    toolbarConfiguration: ActionItem = DefaultToolbarConfiguration()
) = DefaultIndicationFragment(Observable.just(IndicationEvent.Default), toolbarConfiguration)
