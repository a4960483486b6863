/*
 * Base for objects exchanged through DataReader and DataWriter, tracking two flags: incomplete,
 * which is serialized, and immutable, which is transient and kept only locally. An object must be
 * frozen through isLeaf before onMessageSent will write it, while asMutable and clone give a
 * writable copy with immutable cleared. markIncomplete flags a new value that replaces an existing
 * one. setParent then lets an incomplete object fill itself from its parent through diff, and
 * clears the flag.
 */
package com.fenvetro.pipestone.common.api;

import java.util.Objects;

import java.io.IOException;
import java.io.Serializable;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public abstract class BaseTransferObject implements NodeHandle, Cloneable, Serializable {
    public static <T> T requireValue(T value) {
        return Objects.requireNonNull(value, "Cannot set null value to transfer object field");
    }

    public boolean incomplete;
    public transient boolean immutable;

    public BaseTransferObject() {
    }

    @Override
    public void setParent(NodeHandle parentTO) {
        if (parentTO != null && incomplete) {
            // The parent is cast to BaseTransferObject, so any other NodeHandle throws
            // ClassCastException here.
            diff((BaseTransferObject) parentTO);
        }
        // Cleared even when no parent is given, so an incomplete object with a null parent is
        // treated as complete without any diff.
        this.incomplete = false;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        checkImmutable();
        writer.writeBoolean(incomplete);
    }

    public void diff(BaseTransferObject parent) {
    }

    public BaseTransferObject asMutable() {
        if (immutable) {
            // super.clone is a shallow copy, so the copy shares every referenced field with the
            // frozen original.
            return clone();
        } else {
            return this;
        }
    }

    public BaseTransferObject clone() {
        try {
            BaseTransferObject c = (BaseTransferObject) super.clone();
            c.immutable = false;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Cannot clone ", e);
        }
    }

    public void markIncomplete(NodeHandle oldv, NodeHandle newv) {
        // Only newv changes. When there is no old value, the new one stays as it was.
        if (oldv != null) ((BaseTransferObject) newv).incomplete = true;
    }

    public final void checkComplete() {
        if (incomplete) {
            throw new IllegalStateException("Cannot execute this operation on incomplete object");
        }
    }

    public final void checkImmutable() {
        if (!immutable) {
            throw new IllegalStateException("Objects must be immutable to pass over network");
        }
    }

    public final void checkMutable() {
        if (immutable) {
            throw new IllegalStateException("Cannot modify immutable object");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseTransferObject that = (BaseTransferObject) o;
        // immutable takes no part in equality, so a frozen object and its mutable clone compare
        // equal.
        return incomplete == that.incomplete;
    }

    @Override
    public int hashCode() {
        return (incomplete ? 1 : 0);
    }

    @Override
    public boolean isLeaf() {
        // Returns true only on the call that freezes the object and false afterwards; nothing here
        // ever unfreezes it.
        if (!immutable) {
            immutable = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        incomplete = reader.readBoolean();
    }

    @Override
    public String toString() {
        // For example, an incomplete frozen object prints BTO{ir}.
        return "BTO{" + (incomplete ? 'i' : 'c') + (immutable ? 'r' : 'w') + '}';
    }
}
