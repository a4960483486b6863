/*
 * Request for instruments matching a text substring under a chosen search type, with an extra
 * dummy string carried on the wire. All three fields start non-null: substring and dummy as empty
 * strings, searchType as the enum's DEFAULT. The wire order is dummy, searchType, substring, both
 * when writing and when reading. That order differs from the field declaration order and from the
 * order used by equals, hashCode and toString. The setters check mutability first and pass values
 * through requireValue, and diff, merge and markIncomplete treat the three fields alike.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class InstrumentsRequestTO extends BaseTransferObject {
    public static final InstrumentsRequestTO DEFAULT;

    static {
        InstrumentsRequestTO defaultInstance = new InstrumentsRequestTO();
        DEFAULT = defaultInstance;
        defaultInstance.isLeaf();
    }

    public String substring = "";
    /**
     * Set in the constructor to InstrumentsSearchTypeEnum.DEFAULT rather than at its declaration.
     */
    public InstrumentsSearchTypeEnum searchType;
    public String dummy;

    public InstrumentsRequestTO() {
        this.searchType = InstrumentsSearchTypeEnum.DEFAULT;
        this.dummy = "";
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The write order dummy, searchType, substring must match onMessageReceived exactly;
        // reordering either side shifts every field that follows.
        writer.writeString(this.dummy);
        writer.writeObject(this.searchType);
        writer.writeString(this.substring);
    }

    @Override
    public void diff(BaseTransferObject other) {
        super.diff(other);
        InstrumentsRequestTO request = (InstrumentsRequestTO)other;
        this.dummy = FieldMerger.merge(request.dummy, this.dummy);
        this.searchType = FieldMerger.merge(request.searchType, this.searchType);
        this.substring = FieldMerger.merge(request.substring, this.substring);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        InstrumentsRequestTO source = sourceNode != null ? (InstrumentsRequestTO) sourceNode : null;
        InstrumentsRequestTO target = (InstrumentsRequestTO)targetNode;
        // Without a source each field is copied from this object; with one, each becomes
        // FieldMerger.delta of the source value and this value.
        target.dummy = source != null ? FieldMerger.delta(source.dummy, this.dummy) : this.dummy;
        target.searchType = source != null ? FieldMerger.delta(source.searchType, this.searchType) : this.searchType;
        target.substring = source != null ? FieldMerger.delta(source.substring, this.substring) : this.substring;
    }

    public boolean canEqual(Object o) {
        return o instanceof InstrumentsRequestTO;
    }

    @Override
    public InstrumentsRequestTO merge(NodeHandle base) {
        checkComplete();
        InstrumentsRequestTO res = new InstrumentsRequestTO();
        markIncomplete(base, res);
        return res;
    }

    public void setSearchType(InstrumentsSearchTypeEnum searchType) {
        checkMutable();
        // checkMutable runs before the assignment, so the mutability check happens before any
        // change is stored; the value is passed through BaseTransferObject.requireValue before it
        // is kept.
        this.searchType = BaseTransferObject.requireValue(searchType);
    }

    public void setSubstring(String substring) {
        checkMutable();
        this.substring = BaseTransferObject.requireValue(substring);
    }

    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof InstrumentsRequestTO))
            return false;
        final InstrumentsRequestTO other = (InstrumentsRequestTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$substring = this.substring;
        final Object other$substring = other.substring;
        if (this$substring == null ? other$substring != null : !this$substring.equals(other$substring))
            return false;
        final Object this$searchType = this.searchType;
        final Object other$searchType = other.searchType;
        if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
            return false;
        final Object this$dummy = this.dummy;
        final Object other$dummy = other.dummy;
        if (this$dummy == null ? other$dummy != null : !this$dummy.equals(other$dummy))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + super.hashCode();
        final Object $substring = this.substring;
        result = result * 59 + ($substring == null ? 0 : $substring.hashCode());
        final Object $searchType = this.searchType;
        result = result * 59 + ($searchType == null ? 0 : $searchType.hashCode());
        // Worked example: with super hash h, searchType hash s and the default empty substring and
        // dummy, whose String hashes are 0, the result is ((59 + h) * 3481 + s) * 59.
        final Object $dummy = this.dummy;
        result = result * 59 + ($dummy == null ? 0 : $dummy.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Only searchType gets the isLeaf call, and the two strings need none; the result
            // comes from super.isLeaf() alone.
            if (Objects.nonNull(searchType)) {
                searchType.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.dummy = reader.readString();
        // The cast expects an InstrumentsSearchTypeEnum at this position; any other object read
        // here throws ClassCastException.
        this.searchType = (InstrumentsSearchTypeEnum)reader.readObject();
        this.substring = reader.readString();
    }

    @Override
    public String toString() {
        return "InstrumentsRequestTO(super=" + super.toString() + ", substring=" + this.substring + ", searchType=" + this.searchType + ", dummy=" + this.dummy + ")";
    }
}
