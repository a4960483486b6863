/*
 * Turns the menu source's entries into shortcut items. Only link entries with a non-blank URI and
 * title are kept, each one gets a resolved icon, and items that still lack an icon are dropped.
 * The mapping runs on the io dispatcher.
 */
package com.fenvetro.aurora.mobile.common.domain.shortcuts

import app.core.GetShortcutItemsUseCase
import app.core.MenuEntry.LinkEntry
import app.core.MenuItem
import app.core.MenuItemsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetShortcutItemsUseCaseImpl(
    private val menuItems: MenuItemsSource,
    private val io: CoroutineDispatcher,
) : GetShortcutItemsUseCase {

    override fun invoke(refresh: Boolean): Flow<List<MenuItem>> {
        // refresh is passed straight to the source, and each list it emits is filtered and mapped
        // anew.
        return menuItems.entries(refresh)
            .map { entries ->
                entries
                    .filterIsInstance<LinkEntry>()
                    .filter { it.isComplete() }
                    .map { it.toMenuItem() }
                    // get rid of the shortcuts without icons
                    .filterNot { it.icon.isNullOrBlank() }
            }
            .flowOn(io)
    }

    private companion object {

        fun LinkEntry.isComplete(): Boolean = !this.link.uri.isBlank() && !title.isBlank()

        /**
         * An icon that is blank but not empty, such as a single space, skips the default and
         * passes through the rename table unchanged, so the item is removed later.
         */
        fun LinkEntry.toMenuItem(): MenuItem = MenuItem(title, resolveIcon(this), link)

        // Built-in content links get a default icon when the entry has none
        fun resolveIcon(entry: LinkEntry): String? =
            if (entry.icon.isNullOrEmpty() && entry.link.uri in ContentPaths.paths) {
                // The outer check ensures the URI is one of ContentPaths.paths, so error is
                // reached only if that list gains a path without a branch here.
                when (entry.link.uri) {
                    "app://content/history/trades" -> "history_24"
                    "app://content/news" -> "news_24"
                    "app://content/account/statement" -> "user_circle_24"
                    else -> error("Shouldn't be here")
                }
            } else when (entry.icon) {
                "profile_24" -> "user_24"
                "account_features_24" -> "user_circle_24"
                "special_offer_24" -> "gift_24"
                "withdraw_24" -> "arrow_right_circle_24"
                "deposit_24" -> "plus_circle_24"
                "PIN_change_24" -> "refresh_24"
                "history_24" -> "history_24"
                "reports_24" -> "document_chart_bar_24"
                "news_24" -> "news_24"
                "dashboard_24" -> "credit_card_24"
                "messages_24" -> "envelope_24"
                "support_24" -> "support_24"
                "faq_24" -> "question_mark_circle_24"
                "external_24" -> "external_link_24"
                else -> entry.icon
            }

        /**
         * These paths get a built-in default icon; keep this list in step with the branches in
         * resolveIcon.
         */
        private object ContentPaths {

            val paths = listOf(
                "app://content/history/trades",
                "app://content/news",
                "app://content/account/statement",
            )
        }
    }
}
