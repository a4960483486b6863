package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * One node of the instrument tree; a leaf node lists its instruments in instruments.
 */
public class InstrumentTreeNodeTO
extends BaseTransferObject
{
    /**
     * Shared read-only template, frozen in the static block below.
     */
    public static final InstrumentTreeNodeTO DEFAULT =  new InstrumentTreeNodeTO();
    public ListTO instruments;
    public boolean isLeaf;
    public String name;
    public String path;


    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        // The field order must match onMessageReceived, and this class has no version gating.
        super.onMessageSent(dataWriter);
        dataWriter.writeObject(this.instruments);
        dataWriter.writeBoolean(this.isLeaf);
        dataWriter.writeString(this.name);
        dataWriter.writeString(this.path);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        InstrumentTreeNodeTO instrumentTreeNodeTO = (InstrumentTreeNodeTO)baseTransferObject;
        this.instruments = FieldMerger.merge(instrumentTreeNodeTO.instruments, this.instruments);
        this.name = FieldMerger.merge(instrumentTreeNodeTO.name, this.name);
        this.path = FieldMerger.merge(instrumentTreeNodeTO.path, this.path);
    }

    // Fills the target with this object's values relative to the given base; the leaf flag is always copied.
    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle nodeHandle2) {
        // Base class fields are filled first.
        super.markIncomplete(nodeHandle, nodeHandle2);
        InstrumentTreeNodeTO instrumentTreeNodeTO = (InstrumentTreeNodeTO)nodeHandle2;
        InstrumentTreeNodeTO instrumentTreeNodeTO2 = (InstrumentTreeNodeTO)nodeHandle;
        instrumentTreeNodeTO.instruments = instrumentTreeNodeTO2 != null ? FieldMerger.delta(instrumentTreeNodeTO2.instruments, this.instruments) : this.instruments;
        // Booleans always take this object's current value, never a diff.
        instrumentTreeNodeTO.isLeaf = this.isLeaf;
        instrumentTreeNodeTO.name = instrumentTreeNodeTO2 != null ? FieldMerger.delta(instrumentTreeNodeTO2.name, this.name) : this.name;
        instrumentTreeNodeTO.path = instrumentTreeNodeTO2 != null ? FieldMerger.delta(instrumentTreeNodeTO2.path, this.path) : this.path;
    }

    @Override
    public InstrumentTreeNodeTO merge(NodeHandle nodeHandle) {
        this.checkComplete();
        InstrumentTreeNodeTO instrumentTreeNodeTO = new InstrumentTreeNodeTO();
        this.markIncomplete(nodeHandle, instrumentTreeNodeTO);
        return instrumentTreeNodeTO;
    }


    public boolean canEqual(Object object) {
        return object instanceof InstrumentTreeNodeTO;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof InstrumentTreeNodeTO)) {
            return false;
        }
        InstrumentTreeNodeTO instrumentTreeNodeTO = (InstrumentTreeNodeTO)object;
        // The symmetric canEqual check keeps equals consistent with subclasses.
        if (!instrumentTreeNodeTO.canEqual(this)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        String string = this.path;
        String string2 = instrumentTreeNodeTO.path;
        if (string == null ? string2 != null : !string.equals(string2)) {
            return false;
        }
        String string3 = this.name;
        String string4 = instrumentTreeNodeTO.name;
        if (string3 == null ? string4 != null : !string3.equals(string4)) {
            return false;
        }
        ListTO listTO = this.instruments;
        ListTO listTO2 = instrumentTreeNodeTO.instruments;
        if (listTO == null ? listTO2 != null : !listTO.equals(listTO2)) {
            return false;
        }
        if (this.isLeaf != instrumentTreeNodeTO.isLeaf) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n = super.hashCode();
        // 59-based hash over the equals fields; isLeaf adds 79 for true and 97 for false.
        int n2 = n + 59;
        String string = this.path;
        n2 = n2 * 59 + (string == null ? 0 : string.hashCode());
        String string2 = this.name;
        n2 = n2 * 59 + (string2 == null ? 0 : string2.hashCode());
        ListTO listTO = this.instruments;
        n2 = n2 * 59 + (listTO == null ? 0 : listTO.hashCode());
        n2 = n2 * 59 + (this.isLeaf ? 79 : 97);
        return n2;
    }

    @Override
    public boolean isLeaf() {
        // The instruments list is frozen only on this object's first transition to read-only.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.instruments)) {
                this.instruments.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Reads must follow the order used in onMessageSent.
        this.instruments = (ListTO)dataReader.readObject();
        this.isLeaf = dataReader.readBoolean();
        this.name = dataReader.readString();
        this.path = dataReader.readString();
    }

    @Override
    public String toString() {
        return "InstrumentTreeNodeTO(super=" + super.toString() + ", path=" + this.path + ", name=" + this.name + ", instruments=" + this.instruments + ", isLeaf=" + this.isLeaf + ")";
    }

    public InstrumentTreeNodeTO() {
        this.path = "";
        this.name = "";
        // Starts with the shared empty list, not null, so equality and hashing work on a fresh
        // node.
        this.instruments = ListTO.getEmpty();
    }

    static {
        InstrumentTreeNodeTO.DEFAULT.isLeaf();
    }
}
