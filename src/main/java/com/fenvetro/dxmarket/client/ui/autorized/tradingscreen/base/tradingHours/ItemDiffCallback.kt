/*
 * Tells the adapter's list differ how to match hours rows: equal periods mean the same row, and
 * full item equality decides whether it is rebound.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<TradingHoursAdapter.Item>() {

    override fun areItemsTheSame(oldItem: TradingHoursAdapter.Item, newItem: TradingHoursAdapter.Item) =
        oldItem.data.period == newItem.data.period

    override fun areContentsTheSame(oldItem: TradingHoursAdapter.Item, newItem: TradingHoursAdapter.Item) =
        oldItem == newItem
}
