/*
 * Shows a read-only summary of two OCO orders being modified, as three rows of key-value cells
 * pairing the first order with the second: ids, sides and types. The cell tree is built once in
 * init. onModelChanged looks up the pending-order-update lifecycle to get the original response,
 * maps the model onto one order and finds its OCO partner to fill the ids. Sides and types come
 * from the first two child orders of currentOrder. onOrderChanged refreshes only sides and types,
 * so the ids change only when the model changes.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue.DividerMode
import com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue.KeyValueLayout
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

import java.util.Collections
import java.util.EnumMap

import q.EditedOrder
import q.HorizontalKeyValueGroup
import q.KeyValueAdapter
import q.KeyValueData
import q.KeyValueElement
import q.KeyValueField
import q.KeyValueKey
import q.LifecycleKey
import q.ModifyOrderMapper
import q.OrderEditorDataHolder
import q.OrderEditorModel
import q.OrderEditorState
import q.OrderEditorViewHolder
import q.OrderUtils
import q.PendingOrderUpdateLifecycle
import q.VerticalKeyValueGroup
import q.ViewEventListener
import q.showSpringAnimationBottomSheetActions

/**
 * Displays oco order summary
 */
class ModifyOcoOrderKeyValueViewHolder(
    context: Context,
    view: View,
    listener: ViewEventListener,
    dataHolder: OrderEditorDataHolder
) : OrderEditorViewHolder<OrderEditorState>(
    context,
    view,
    listener,
    dataHolder
) {

    /**
     * Nullable: when the view has no key_value_layout, every row update returns early and nothing
     * is shown.
     */
    private val layout: KeyValueLayout? = view.findViewById<KeyValueLayout>(R.id.key_value_layout)
    private val buyLabel: String = getString(R.string.buy_caps)
    private val sellLabel: String = getString(R.string.sell_caps)

    private val buyColor: Int = ContextCompat.getColor(context, R.color.green_300)

    private val sellColor: Int = ContextCompat.getColor(context, R.color.red_300)
    /**
     * Looked up from the root view rather than this holder's view; when it is null, no animation
     * runs.
     */
    private val footerView: View? = view.rootView?.findViewById(R.id.footer)

    init {
        // The adapter must hold the full key tree before any update, because the row setters only
        // find existing elements by key.
        layout?.adapter = KeyValueAdapter(createLayoutGroup())
        footerView?.showSpringAnimationBottomSheetActions()
    }
    
    override fun onModelChanged(model: OrderEditorModel) {
        // requireNotNull throws IllegalArgumentException when lifecycles is null or holds no
        // PENDING_ORDER_UPDATE entry.
        val baseItemToModify: PendingOrderUpdateLifecycle = requireNotNull(
            dataHolder.lifecycles?.find(LifecycleKey.PENDING_ORDER_UPDATE)
        )
        // Hard cast: any other data type throws ClassCastException here.
        val orderToModify = baseItemToModify.data as OrderResponseTO
        val ocoOrder1: OrderTO = ModifyOrderMapper.createOrder(orderToModify, model)
        // The partner is searched among the response's orders using the mapped order's orderId and
        // groupId.
        val ocoOrder2: OrderTO = OrderUtils.findOcoOrder(orderToModify.orders, ocoOrder1.orderId, ocoOrder1.groupId)
        
        // Ids come from the mapped model orders, while sides and types below are read from
        // currentOrder's child orders at index 0 and 1.
        setOrderIds(ocoOrder1, ocoOrder2)
        setOrderSides(currentOrder.getChildOrder(0), currentOrder.getChildOrder(1))
        setOrderTypes(currentOrder.getChildOrder(0), currentOrder.getChildOrder(1))
    }
    
    override fun onOrderChanged(order: EditedOrder) {
        // The base handling runs first; afterwards only sides and types are rewritten, and the id
        // rows keep their last values.
        super.onOrderChanged(order)
        setOrderSides(currentOrder.getChildOrder(0), currentOrder.getChildOrder(1))
        setOrderTypes(currentOrder.getChildOrder(0), currentOrder.getChildOrder(1))
    }
    
    fun createLayoutGroup(): KeyValueElement {
        // All six keys use the same item layout; EnumMap keeps them in enum order.
        val resources = EnumMap<ModifyOcoKey, Int>(ModifyOcoKey::class.java).apply {
            put(ModifyOcoKey.OCO_1_ID, R.layout.key_value_item)
            put(ModifyOcoKey.OCO_2_ID, R.layout.key_value_item)
            put(ModifyOcoKey.OCO_1_SIDE, R.layout.key_value_item)
            put(ModifyOcoKey.OCO_2_SIDE, R.layout.key_value_item)
            put(ModifyOcoKey.OCO_1_TYPE, R.layout.key_value_item)
            put(ModifyOcoKey.OCO_2_TYPE, R.layout.key_value_item)
        }
        // The read-only view is typed with the wider KeyValueKey key type, as the group factories
        // expect.
        val unmodifiableResources: Map<KeyValueKey, Int> = Collections.unmodifiableMap(resources)
        
        // The outer group has no key of its own (INVALID). Each inner group pairs an OCO_1 key
        // with its OCO_2 key, giving three rows: id, side, type.
        return VerticalKeyValueGroup.createDefaultVerticalGroup(
            KeyValueKey.INVALID,
            DividerMode.NONE,
            HorizontalKeyValueGroup.createDefaultHorizontalGroup(KeyValueKey.INVALID, ModifyOcoKey.OCO_1_ID, ModifyOcoKey.OCO_2_ID, unmodifiableResources, DividerMode.NONE),
            HorizontalKeyValueGroup.createDefaultHorizontalGroup(KeyValueKey.INVALID, ModifyOcoKey.OCO_1_SIDE, ModifyOcoKey.OCO_2_SIDE, unmodifiableResources, DividerMode.NONE),
            HorizontalKeyValueGroup.createDefaultHorizontalGroup(KeyValueKey.INVALID, ModifyOcoKey.OCO_1_TYPE, ModifyOcoKey.OCO_2_TYPE, unmodifiableResources, DividerMode.NONE),
        )
    }
    
    /**
     * Rewrites the title and value of an element already in the tree. If the adapter is null or
     * the key is not in the tree, nothing happens; no row is inserted.
     */
    fun addStringRow(key: KeyValueKey, title: CharSequence, value: CharSequence) {
        layout ?: return
        layout.adapter?.findElement(key)?.update(
            KeyValueData.Builder()
                .put(KeyValueField.TITLE, title)
                .put(KeyValueField.VALUE, value)
                .build()
        )
    }
    
    /**
     * Same as addStringRow, with a value color added to the cell data.
     */
    fun addColoredRow(key: KeyValueKey, title: CharSequence, value: CharSequence, color: Int) {
        layout ?: return
        layout.adapter?.findElement(key)?.update(
            KeyValueData.Builder()
                .put(KeyValueField.TITLE, title)
                .put(KeyValueField.VALUE, value)
                .put(KeyValueField.VALUE_COLOR, color)
                .build()
        )
    }
    
    /**
     * Both cells share the order-id title, but the value shown is orderChainId.
     */
    fun setOrderIds(orderOne: OrderTO, orderTwo: OrderTO) {
        addStringRow(ModifyOcoKey.OCO_1_ID, context.getString(R.string.column_order_id), orderOne.orderChainId)
        addStringRow(ModifyOcoKey.OCO_2_ID, context.getString(R.string.column_order_id), orderTwo.orderChainId)
    }
    
    fun setOrderSides(orderOne: EditedOrder, orderTwo: EditedOrder) {
        // isBuy picks both the label and the color: true gives buyLabel with buyColor, false gives
        // sellLabel with sellColor.
        val sideColorOne = if (orderOne.isBuy) buyLabel else sellLabel
        val sideColorTwo = if (orderTwo.isBuy) buyLabel else sellLabel
        
        addColoredRow(
            ModifyOcoKey.OCO_1_SIDE,
            context.getString(R.string.order_side),
            sideColorOne,
            if (orderOne.isBuy) buyColor else sellColor
        )
        
        addColoredRow(
            ModifyOcoKey.OCO_2_SIDE,
            context.getString(R.string.order_side),
            sideColorTwo,
            if (orderTwo.isBuy) buyColor else sellColor
        )
    }
    
    fun setOrderTypes(orderOne: EditedOrder, orderTwo: EditedOrder) {
        val typeOne = orderOne.entry.type
        val typeTwo = orderTwo.entry.type
        
        // INSTANT entries get the dedicated limit-instant string. Every other type takes its name
        // from OrderUtils.getOrderTypeName.
        val typeOneDescription = if (typeOne == OrderEntryTypeEnum.INSTANT) {
            getString(R.string.order_limit_instant)
        } else {
            OrderUtils.getOrderTypeName(context, typeOne)
        }
        
        val typeTwoDescription = if (typeTwo == OrderEntryTypeEnum.INSTANT) {
            getString(R.string.order_limit_instant)
        } else {
            OrderUtils.getOrderTypeName(context, typeTwo)
        }
        
        addStringRow(
            ModifyOcoKey.OCO_1_TYPE,
            context.getString(R.string.order_type),
            typeOneDescription
        )
        
        addStringRow(
            ModifyOcoKey.OCO_2_TYPE,
            context.getString(R.string.order_type),
            typeTwoDescription
        )
    }
    
    /**
     * Identifies the six cells; createLayoutGroup maps each one to key_value_item.
     */
    enum class ModifyOcoKey : KeyValueKey {
        OCO_1_ID,
        OCO_2_ID,
        OCO_1_SIDE,
        OCO_2_SIDE,
        OCO_1_TYPE,
        OCO_2_TYPE,
    }
}
