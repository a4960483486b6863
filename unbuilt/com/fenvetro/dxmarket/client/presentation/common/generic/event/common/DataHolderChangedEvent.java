/*
 * Carries a DataHolder and a string key from a source object to an EventVisitor; accept dispatches
 * to the visitor's data-holder-changed callback and returns whatever boolean that callback
 * reports.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event.common;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.DataHolder;
import shared.EventVisitor;

public class DataHolderChangedEvent
extends AbstractUIEvent {

    public final String key;
    public final DataHolder dataHolder;

    public DataHolderChangedEvent(Object source, DataHolder dataHolder, String key) {
        super(source);
        this.dataHolder = dataHolder;
        this.key = key;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onDataHolderChanged(this);
    }

    public String getKey() {
        return key;
    }

}
