/*
 * Builds and caches the dependency component for one fragment, and offers static helpers for
 * fragment-tied contexts. generatedComponent creates the component on first call under a lock.
 * Creation requires the fragment to be attached to a host that is a ComponentOwner, looks up the
 * builder entry point from that host, and builds with the fragment. Both wrapper factories return
 * a FragmentContextWrapper. unwrap strips context wrappers down to an Activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class FragmentComponentManager implements ComponentOwner {
    public final Fragment fragment;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * component.
     */
    public volatile Object component;

    public final Object lock = new Object();

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        // The outer check avoids locking after creation; the inner check stops two threads from
        // both building the component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public void prepareFragment(Fragment fragment) {
    }

    private Object createComponent() {
        // Guards that the fragment has a host and that the host is a ComponentOwner before the
        // entry point is looked up from it.
        Preconditions3.checkNotNull(fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
        Preconditions3.checkState(fragment.getHost() instanceof ComponentOwner, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // Empty hook that subclasses can override to act on the fragment just before its component
        // is built.
        prepareFragment(fragment);
        FragmentComponentManager.ComponentBuilderEntryPoint builderEntryPoint = (FragmentComponentManager.ComponentBuilderEntryPoint) EntryPoints.get(fragment.getHost(), FragmentComponentManager.ComponentBuilderEntryPoint.class);
        return builderEntryPoint.getBuilder().fragment(fragment).build();
    }

    public interface ComponentBuilderEntryPoint {
        FragmentBuilder getBuilder();
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return new ViewContextHelper.FragmentContextWrapper(base, fragment);
    }

    public static ContextWrapper createInflaterContext(LayoutInflater base, Fragment fragment) {
        return new ViewContextHelper.FragmentContextWrapper(base, fragment);
    }

    /**
     * Follows getBaseContext until reaching an Activity or a context that is not a wrapper. A
     * wrapper around an Activity yields that Activity; a wrapper whose base is null yields null.
     */
    public static final Context unwrap(Context context) {
        Context ctx = context;

        // walk down the wrapper chain until an Activity or a non-wrapper context is reached
        for (; ctx instanceof ContextWrapper && !(ctx instanceof Activity); ctx = ((ContextWrapper) ctx).getBaseContext()) {
        }

        return ctx;
    }
}
