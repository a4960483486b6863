/*
 * Derives primary buttons from the menu repository's entries and re-emits whenever the menu emits.
 * Only button entries survive, and those with a blank url value or title are dropped. The rest
 * become a PrimaryButton carrying the title, subtitle and url.
 */
package com.fenvetro.aurora.mobile.common.domain.primarybuttons

import app.core.GetPrimaryButtonsUseCase
import app.core.MenuEntry
import app.core.MenuRepo
import app.core.PrimaryButton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPrimaryButtonsUseCaseImpl(
    private val menuItems: MenuRepo,
    private val io: CoroutineDispatcher
) : GetPrimaryButtonsUseCase {
    /**
     * isEvenIfMarkedHidden is passed unchanged to getMenuItems.
     */
    override fun getPrimaryButtons(isEvenIfMarkedHidden: Boolean): Flow<List<PrimaryButton>> =
        menuItems
            .getMenuItems(isEvenIfMarkedHidden)
            .map { e: List<MenuEntry> ->
                e.filterIsInstance<MenuEntry.ButtonEntry>()
                    .filter { passesFilter(it) }
                    .map { mapButton(it) }
            }
            .flowOn(io)

    companion object {
        // Blank means empty or whitespace-only, so both url and title must contain visible text.
        private fun passesFilter(button: MenuEntry.ButtonEntry): Boolean =
            button.url.value.isNotBlank() && button.title.isNotBlank()

        private fun mapButton(button: MenuEntry.ButtonEntry): PrimaryButton =
            PrimaryButton(button.title, button.subtitle, button.url)
    }
}
