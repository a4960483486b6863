/*
 * Carries a single InstrumentTO as a request payload on top of BaseTransferObject. onMessageSent
 * and onMessageReceived write and read that one field right after the superclass data, so the two
 * must change together. merge first calls checkComplete, then builds a fresh instance and lets
 * markIncomplete fill it, either with a FieldMerger delta against the other node or with this
 * object's own instrument when no other node is given.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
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
public class FundamentalsDataRequestTO extends BaseTransferObject {
    /**
     * Shared default instance, which the static block below passes through isLeaf once the class
     * is initialised.
     */
    public static final FundamentalsDataRequestTO DEFAULT = new FundamentalsDataRequestTO();

    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public boolean isLeaf() {
        // The result comes only from super.isLeaf(). The nested instrument's isLeaf is called but
        // its answer is ignored, and a null instrument is skipped.
        if (super.isLeaf()) {
            if (Objects.nonNull(instrument)) instrument.isLeaf();
            return true;
        }

        return false;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        out.writeObject(instrument);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        // Reads from the same position that onMessageSent writes to, just after the superclass
        // fields.
        instrument = (InstrumentTO) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject _other) {
        super.diff(_other);

        FundamentalsDataRequestTO other = (FundamentalsDataRequestTO) _other;
        instrument = FieldMerger.merge(other.instrument, instrument);
    }

    @Override
    public void markIncomplete(NodeHandle _other, NodeHandle _dst) {
        super.markIncomplete(_other, _dst);

        FundamentalsDataRequestTO dst = (FundamentalsDataRequestTO) _dst;
        FundamentalsDataRequestTO other = (FundamentalsDataRequestTO) _other;
        // When other is null, dst takes this object's instrument reference as is instead of a
        // delta.
        dst.instrument = (other != null) ? FieldMerger.delta(other.instrument, instrument) : instrument;
    }

    @Override
    public FundamentalsDataRequestTO merge(NodeHandle other) {
        checkComplete();
        FundamentalsDataRequestTO dst = new FundamentalsDataRequestTO();
        markIncomplete(other, dst);
        return dst;
    }
}
