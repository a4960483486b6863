/*
 * Helpers that coordinators and nav hosts share. They wrap a lambda as a back-press callback and
 * build a back handler that leaves the app from the start destination and goes up from any other.
 * They also build an indication fragment fed one default event, and inflate a navigation graph
 * either at once or on first access.
 */
@file:JvmName("CoordinatorKt")

package com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment

import io.reactivex.rxjava3.core.Observable

import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import shared.DefaultBackHandler
import shared.DefaultToolbarConfiguration
import shared.IndicationEvent
import shared.ToolbarConfiguration

fun createOnBackPressedCallback(
    handle: () -> Unit
): OnBackPressedCallback =
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handle()
        }
    }

/**
 * The Lazy creates the callback only on first access; navController is read on each back press,
 * not when the callback is built.
 */
fun Coordinator.createCloseAppBackHandler(closeApp: NavDirections): Lazy<OnBackPressedCallback> = lazy {
    createOnBackPressedCallback {
        // On the start destination the back press leaves the app, elsewhere it goes up
        if (navController.currentDestination?.id == navController.graph.startDestinationId) {
            navController.navigate(closeApp)
        } else {
            navController.navigateUp()
        }
    }
}

fun Coordinator.createDefaultBackHandler(): Lazy<DefaultBackHandler> =
    lazy { DefaultBackHandler() }

fun Coordinator.createIndicationFragment(
    toolbarConfiguration: ToolbarConfiguration = DefaultToolbarConfiguration()
) = DefaultIndicationFragment(Observable.just(IndicationEvent.Default), toolbarConfiguration)

fun NavHostFragment.inflateNavGraph(graphId: Int): NavGraph =
    navController.navInflater.inflate(graphId)

/**
 * The graph is inflated when the value is first read and then cached by the Lazy.
 */
fun NavHostFragment.createNavGraphLazy(graphId: Int): Lazy<NavGraph> =
    lazy { inflateNavGraph(graphId) }
