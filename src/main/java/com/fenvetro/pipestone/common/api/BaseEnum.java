/*
 * Base for enumeration-like transfer objects identified by an integer code and a display name.
 * Ordering and hashing go by the code, and equality goes by the code plus the inherited class and
 * incomplete checks. The constructor freezes each instance through isLeaf, so it can be written
 * out at once. On the wire the code and then the name follow the base flag, and they are read back
 * in that order. Parent linking and diffing are shut off, and merge returns the receiver
 * unchanged.
 */
package com.fenvetro.pipestone.common.api;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public abstract class BaseEnum<E extends BaseEnum<E>> extends BaseTransferObject implements Comparable<E> {
    public int compareTo(BaseEnum baseEnum) {
        return Integer.compare(this.getCode(), baseEnum.getCode());
    }

    public int code;
    public String name;

    public BaseEnum(String name, int code) {
        this.code = code;
        this.name = name;
        // isLeaf switches immutable on the first time it runs, and onMessageSent needs that
        // through checkImmutable; without this call every write would throw IllegalStateException.
        this.isLeaf();
    }

    public BaseEnum() {
        // Leaves name null and code -1 until onMessageReceived overwrites both.
        this(null, -1);
    }

    @Override
    public final void setParent(NodeHandle parentTO) {
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        // The base class checks immutability and writes the incomplete flag first, so code and
        // name always follow that boolean.
        super.onMessageSent(writer);
        writer.writeInt(code);
        writer.writeString(name);
    }

    @Override
    public final void diff(BaseTransferObject nj) {
        throw new UnsupportedOperationException("Enumerable is not diffable");
    }

    @Override
    public BaseEnum merge(NodeHandle nj) {
        return this;
    }

    public String getName() {
        return this.name;
    }

    public int getCode() {
        return this.code;
    }

    public abstract BaseEnum forCode(int code);

    public final boolean equals(Object o) {
        // super.equals has already matched the class, so the cast only runs on objects of the same
        // class.
        return super.equals(o) && this.code == ((BaseEnum) o).code;
    }

    public final int hashCode() {
        // Equal objects share a code, so hashing by the code alone stays consistent with equals.
        return this.code;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.code = reader.readInt();
        this.name = reader.readString();
    }

    public String toString() {
        return this.name;
    }
}
