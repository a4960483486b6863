/*
 * Supplies menu items for a theme by sending a MenuRequestTO through the SettingsRepository menu
 * call and mapping each emitted response with the Mapper.
 */
package com.fenvetro.aurora.mobile.common.data.menu

import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum
import app.core.Mapper
import app.core.MenuRepository
import app.core.SettingsRepository
import kotlinx.coroutines.flow.map

/**
 * Implementation of [MenuRepository]
 */
class MenuRepoImpl(private val api: SettingsRepository, private val mapper: Mapper) : MenuRepository {
    /**
     * A true flag requests the DARK theme and false requests LIGHT.
     */
    override fun getMenuItems(isDarkTheme: Boolean) = api.menu()
        .requestToFlow(
            MenuRequestTO().apply { theme = if (isDarkTheme) ThemeEnum.DARK else ThemeEnum.LIGHT }
        )
        .map {
            // Every mapping receives an empty list as its second argument.
            mapper.map(it, emptyList())
        }
}
