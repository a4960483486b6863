/*
 * Gives subclasses direct access to the services of a MeasurementComponent. Context, clock,
 * threading, config, stores, utilities, logger and scheduler are each fetched from the component
 * on every call rather than cached. The thread and initialization checks likewise run on the
 * component's scheduler or on the component itself.
 */
package app.core;

import android.content.Context;

public abstract class ComponentDelegate implements ComponentContext {
    public final MeasurementComponent component;

    public ComponentDelegate(MeasurementComponent component) {
        // Rejects a null component up front, so every getter below can call it without its own
        // null check.
        Preconditions.checkNotNull(component);
        this.component = component;
    }

    @Override
    public Context getContext() {
        return this.component.getContext();
    }

    @Override
    public TimeSource getTimeSource() {
        return this.component.getTimeSource();
    }

    @Override
    public ThreadUtils2 getThreadUtils() {
        return this.component.getThreadUtils();
    }

    public ConfigProvider getConfig() {
        return this.component.getConfig();
    }

    public StateStore getStateStore() {
        return this.component.getStateStore();
    }

    public MetadataStore getMetadataStore() {
        return this.component.getMetadataStore();
    }

    public PreferenceStore getPreferenceStore() {
        return this.component.getPreferenceStore();
    }

    public MeasurementUtils getUtils() {
        return this.component.getUtils();
    }

    @Override
    public MeasurementLogger getLogger() {
        return this.component.getLogger();
    }

    public void checkOnWorkerThread() {
        this.component.getScheduler().checkOnWorkerThread();
    }

    @Override
    public WorkerScheduler getScheduler() {
        return this.component.getScheduler();
    }

    public void checkInitialized() {
        this.component.checkInitialized();
    }

    public void checkOnMainThread() {
        this.component.getScheduler().checkOnMainThread();
    }
}
