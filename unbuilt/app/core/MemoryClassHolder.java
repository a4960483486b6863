/*
 * Exposes the libcore.io.Memory Class object through a static constant and a getter.
 */
package app.core;

import libcore.io.Memory;

public abstract class MemoryClassHolder {
    public static final Class MEMORY_CLASS = Memory.class;

    public static Class getMemoryClass() {
        return MEMORY_CLASS;
    }
}
