/*
 * Keeps a Compose-observed list of notification items and gives each update two steps: new items
 * are flagged entering, kept ones plain, and dropped ones exiting. After 100 ms the entering flags
 * are cleared and the exiting items are taken out, so the UI sees both stages.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core.NotificationAction
import app.core.NotificationItemState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationListState {
    public val listState: MutableState<List<NotificationItemState>> = mutableStateOf(emptyList())

    val list: List<NotificationItemState>
        get() = listState.value

    public suspend fun setList(list: List<NotificationAction>) {
        val newNotificationList = list.map(::NotificationItemState)
        // Matching uses `in`, so items are compared by equality, not identity.
        val itemsAdded: List<NotificationItemState> = newNotificationList.filter { it !in this.list }
        val itemsNotChanged: List<NotificationItemState> = this.list.filter { it in newNotificationList }
        val itemsRemovedFromList: List<NotificationItemState> = this.list.filter { it !in newNotificationList }

        itemsAdded.forEach { item ->
            item.isEntering = true
            item.isExiting = false
        }

        itemsNotChanged.forEach { item ->
            item.isEntering = false
            item.isExiting = false
        }

        itemsRemovedFromList.forEach { item ->
            item.isEntering = false
            item.isExiting = true
        }

        // The published order is added, then unchanged, then removed; for example, old [A,B] and
        // new [B,C] give [C,B,A].
        setListValue(listOf(itemsAdded, itemsNotChanged, itemsRemovedFromList).flatten())
        // coroutineScope makes setList suspend until the delayed cleanup has finished.
        coroutineScope {
            launch {
                delay(100L)
                this@NotificationListState.list.forEach { item ->
                    if (item in itemsAdded) item.isEntering = false
                }
                // Rebuilt from the current list, so only the exiting items are dropped.
                setListValue(this@NotificationListState.list.toMutableList().apply { removeAll(itemsRemovedFromList) })
            }
        }
    }

    private fun setListValue(value: List<NotificationItemState>) {
        listState.value = value
    }

    companion object
}
