/*
 * Ties analytics settings to an event bus. The constructor subscribes a new BusListener bound to
 * this holder and starts an empty subscriber set, and getSettings exposes the settings through a
 * static accessor.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public final class SubscriptionHolder {
    public BusListener listener;
    public EventBus bus;
    public AnalyticsBridge.SettingsStore settings;
    public Set subscribers;

    public SubscriptionHolder(EventBus bus, AnalyticsBridge.SettingsStore settings) {
        this.settings = settings;
        this.bus = bus;
        BusListener listener = new BusListener(this);
        this.listener = listener;
        bus.subscribe(listener);
        this.subscribers = new HashSet();
    }

    public static AnalyticsBridge.SettingsStore getSettings(SubscriptionHolder holder) {
        return holder.settings;
    }
}
