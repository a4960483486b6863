/*
 * Gives each holder its own event bus, its host and an extras Bundle. publishChange wraps a value,
 * this holder and a type name in a DataHolderChangedEvent and passes it to the bus through
 * onDragEnd. Listeners of type ChartFeatureHost join and leave the bus through subscribe and
 * unsubscribe. notifyChanged publishes the holder itself as the value.
 */
package app.core;

import android.os.Bundle;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

public abstract class DataHolder {
    public final ItemTouchListener eventBus;
    public final DataHost host;
    public final Bundle extras;

    public DataHolder(DataHost dataHost) {
        // The anonymous bus overrides shouldDispatch to return true whatever flag it receives.
        ItemTouchListener event = new EventBusImpl() {
            @Override
            public boolean shouldDispatch(boolean enabled) {
                return true;
            }
        };
        this.eventBus = event;
        this.host = dataHost;
        this.extras = new Bundle();
    }

    public void publishChange(Object value, String typeName) {
        this.eventBus.onDragEnd(new DataHolderChangedEvent(value, this, typeName));
    }

    public void subscribe(ChartFeatureHost eventListener) {
        this.eventBus.registerListener(eventListener);
    }

    public void unsubscribe(ChartFeatureHost eventListener) {
        this.eventBus.unregisterListener(eventListener);
    }

    public void notifyChanged(String typeName) {
        publishChange(this, typeName);
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public DataHost getHost() {
        return this.host;
    }
}
