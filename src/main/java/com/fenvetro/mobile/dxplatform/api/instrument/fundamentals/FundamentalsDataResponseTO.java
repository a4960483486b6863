/*
 * Wraps one InstrumentDataTO as a response payload on top of BaseTransferObject, in the same shape
 * as the request type. The data field travels after the superclass fields in both onMessageSent
 * and onMessageReceived. diff folds another response into this one field by field, and merge
 * returns a new instance filled by markIncomplete, which holds the FieldMerger delta of data or,
 * without another node, this object's data.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class FundamentalsDataResponseTO extends BaseTransferObject {
    public static final FundamentalsDataResponseTO DEFAULT = new FundamentalsDataResponseTO();

    public InstrumentDataTO data = InstrumentDataTO.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public boolean isLeaf() {
        // Only the superclass decides the result; a non-null data object is visited, but its
        // return value is not used.
        if (super.isLeaf()) {
            if (Objects.nonNull(data)) data.isLeaf();
            return true;
        }

        return false;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        out.writeObject(data);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        // The cast fails with ClassCastException if the stream holds some other type at this
        // position.
        data = (InstrumentDataTO) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject _other) {
        super.diff(_other);

        FundamentalsDataResponseTO other = (FundamentalsDataResponseTO) _other;
        data = FieldMerger.merge(other.data, data);
    }

    @Override
    public void markIncomplete(NodeHandle _other, NodeHandle _dst) {
        super.markIncomplete(_other, _dst);

        FundamentalsDataResponseTO dst = (FundamentalsDataResponseTO) _dst;
        FundamentalsDataResponseTO other = (FundamentalsDataResponseTO) _other;
        // A null other means there is nothing to diff against, so dst gets this object's data
        // reference unchanged.
        dst.data = (other != null) ? FieldMerger.delta(other.data, data) : data;
    }

    @Override
    public FundamentalsDataResponseTO merge(NodeHandle other) {
        checkComplete();
        FundamentalsDataResponseTO dst = new FundamentalsDataResponseTO();
        markIncomplete(other, dst);
        return dst;
    }
}
