/*
 * Carries a single int id through the transfer-object steps inherited from BaseTransferObject.
 * setId calls checkMutable before assigning. onMessageSent and onMessageReceived write and read
 * only the id after the inherited fields. diff merges the id with FieldMerger.merge, and merge
 * builds a fresh copy that markIncomplete fills with the id's delta against a previous instance,
 * or with the id itself when there is none.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("UnstableApiUsage")
public class ReferenceTO extends BaseTransferObject {

    public static final ReferenceTO EMPTY = new ReferenceTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Defaults to 0, which is also the id of the shared EMPTY instance.
     */
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        checkMutable();
        this.id = id;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeInt(id);
    }

    @Override
    public void diff(BaseTransferObject instance) {
        super.diff(instance);
        ReferenceTO to = (ReferenceTO) instance;
        this.id = FieldMerger.merge(to.id, this.id);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle copy) {
        super.markIncomplete(previous, copy);
        ReferenceTO to = (ReferenceTO) previous;
        ReferenceTO copyTo = (ReferenceTO) copy;
        // Without a previous instance there is nothing to diff against, so the raw id is copied.
        copyTo.id = to != null ? FieldMerger.delta(to.id, id) : id;
    }

    public boolean canEqual(Object other) {
        return other instanceof ReferenceTO;
    }

    @Override
    public ReferenceTO merge(NodeHandle instance) {
        // checkComplete runs before the copy is made, so any failure it raises comes before
        // markIncomplete does any work.
        checkComplete();
        ReferenceTO to = new ReferenceTO();
        markIncomplete(instance, to);
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReferenceTO)) {
            return false;
        }
        ReferenceTO to = (ReferenceTO) other;
        if (!to.canEqual(this)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // The id is compared only after canEqual and the inherited fields agree.
        return id == to.id;
    }

    @Override
    public int hashCode() {
        // Hashes the inherited state and the id, the same inputs that equals compares.
        return (super.hashCode() + 59) * 59 + id;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.id = reader.readInt();
    }

    @Override
    public String toString() {
        return "ReferenceTO(super=" + super.toString() + ", id=" + id + ")";
    }
}
