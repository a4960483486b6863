/*
 * Reports that a DataHolder changed under a given key; dispatch forwards to onDataHolderChanged so
 * the visitor can read the holder and the key. Both are stored as given, with no null check.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.DataHolder;
import app.core.UiEventVisitor;

public class DataHolderChangedEvent extends AbstractUIEvent {

    public final DataHolder dataHolder;
    public final String key;

    public DataHolderChangedEvent(Object source, DataHolder dataHolder, String key) {
        super(source);
        this.dataHolder = dataHolder;
        this.key = key;
    }

    @Override
    public boolean dispatch(UiEventVisitor processor) {
        return processor.onDataHolderChanged(this);
    }

    public String getKey() {
        return key;
    }
}
