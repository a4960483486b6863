package app.core;

import java.util.List;

/**
 * Exposes source and target names, a kind, a required flag and a raw, untyped item list.
 */
public interface DataDescriptor extends ScopedContract {
    String getSourceName();
    String getTargetName();
    DescriptorKind getKind();
    boolean isRequired();
    List getItems();
}
