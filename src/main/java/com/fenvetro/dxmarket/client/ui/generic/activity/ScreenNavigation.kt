/*
 * Maps each MainViewModel screen to a NavRoute, and navigates by route string using single-top
 * options combined with the library's default navigation options.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.fenvetro.aurora.mobile.android.navigation.NavRoute
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.applyDefaultNavOptions

fun NavController.navigateTo(route: String): Unit = navigate(route) { configureSingleTop() };

fun NavOptionsBuilder.configureSingleTop(): Unit {
    // Single-top reuses the destination when it is already on top of the back stack instead of
    // pushing a copy.
    launchSingleTop = true
    applyDefaultNavOptions()
}

/**
 * The when has no else branch, so adding a Screen value stops compilation until a route is mapped
 * here.
 */
fun MainViewModel.State.Screen.routeFor(): NavRoute = when (this) {
    MainViewModel.State.Screen.Home ->  Routes.Main.Home;
    MainViewModel.State.Screen.Watchlist ->  Routes.Main.Watchlist;
    MainViewModel.State.Screen.Portfolio ->  Routes.Main.Portfolio.createRoute();
    MainViewModel.State.Screen.Search ->  Routes.Main.Search.route();
    MainViewModel.State.Screen.Menu ->  Routes.Main.Menu;
}
