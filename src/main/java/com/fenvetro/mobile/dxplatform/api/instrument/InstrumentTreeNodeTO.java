/*
 * Represents one node of an instrument tree as a transfer object that holds a name, a path, a list
 * of instruments and a leaf flag. It serialises these four fields in a fixed order with no version
 * checks. diff merges three of them against a base, and merge with markIncomplete builds copies
 * relative to a base. equals and hashCode cover all four fields.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class InstrumentTreeNodeTO
extends BaseTransferObject
{
    /**
     * Default built by the constructor while the class loads; the static block calls isLeaf on it.
     */
    public static final InstrumentTreeNodeTO DEFAULT =  new InstrumentTreeNodeTO();
    public ListTO instruments;
    /**
     * A plain data flag that is sent, copied and compared; the isLeaf() method below does not read
     * it.
     */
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
        // instruments, name and path are merged base first through FieldMerger.merge, and the
        // isLeaf flag keeps this object's value.
        InstrumentTreeNodeTO base = (InstrumentTreeNodeTO)baseTransferObject;
        this.instruments = FieldMerger.merge(base.instruments, this.instruments);
        this.name = FieldMerger.merge(base.name, this.name);
        this.path = FieldMerger.merge(base.path, this.path);
    }

    // Fills the target with this object's values relative to the given base; the leaf flag is always copied.
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        InstrumentTreeNodeTO target = (InstrumentTreeNodeTO)result;
        // A null base yields null here and picks the plain-copy branch for the three delta-merged
        // fields.
        InstrumentTreeNodeTO baseNode = (InstrumentTreeNodeTO)base;
        target.instruments = baseNode != null ? FieldMerger.delta(baseNode.instruments, this.instruments) : this.instruments;
        target.isLeaf = this.isLeaf;
        target.name = baseNode != null ? FieldMerger.delta(baseNode.name, this.name) : this.name;
        target.path = baseNode != null ? FieldMerger.delta(baseNode.path, this.path) : this.path;
    }

    @Override
    public InstrumentTreeNodeTO merge(NodeHandle nodeHandle) {
        // checkComplete runs first; then a fresh node with constructor defaults is filled by
        // markIncomplete, with nodeHandle as the base.
        this.checkComplete();
        InstrumentTreeNodeTO copy = new InstrumentTreeNodeTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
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
        InstrumentTreeNodeTO other = (InstrumentTreeNodeTO)object;
        // Asking the other object's canEqual keeps the comparison symmetric with subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        String path = this.path;
        String otherPath = other.path;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String name = this.name;
        String otherName = other.name;
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        ListTO instruments = this.instruments;
        ListTO otherInstruments = other.instruments;
        if (instruments == null ? otherInstruments != null : !instruments.equals(otherInstruments)) {
            return false;
        }
        if (this.isLeaf != other.isLeaf) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        // The hash starts at the superclass hash plus 59 and folds in path, name, instruments and
        // the flag, which adds 79 when true and 97 when false.
        int result = superHash + 59;
        String path = this.path;
        result = result * 59 + (path == null ? 0 : path.hashCode());
        String name = this.name;
        result = result * 59 + (name == null ? 0 : name.hashCode());
        ListTO instruments = this.instruments;
        result = result * 59 + (instruments == null ? 0 : instruments.hashCode());
        result = result * 59 + (this.isLeaf ? 79 : 97);
        return result;
    }

    @Override
    public boolean isLeaf() {
        // The returned value comes from the superclass check alone; the instruments list has
        // isLeaf called on it when it is non-null.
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

    /**
     * path and name start as "" and instruments as ListTO.getEmpty(), while the leaf flag stays
     * false.
     */
    public InstrumentTreeNodeTO() {
        this.path = "";
        this.name = "";
        this.instruments = ListTO.getEmpty();
    }

    static {
        // Runs once during class initialisation, after DEFAULT has been assigned.
        InstrumentTreeNodeTO.DEFAULT.isLeaf();
    }
}
