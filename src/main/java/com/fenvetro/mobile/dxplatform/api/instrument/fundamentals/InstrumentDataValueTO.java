/*
 * Holds one fundamentals value as a long together with an int currency token that defaults to -1.
 * onMessageSent writes the token and then the value, and onMessageReceived reads them back in that
 * same order, 4 bytes and then 8 for a standard DataWriter-style stream. diff, markIncomplete and
 * merge follow the same pattern as the other transfer objects, using the primitive overloads of
 * FieldMerger.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class InstrumentDataValueTO extends BaseTransferObject {
    /**
     * There is no isLeaf override here, so the static block's call reaches the inherited
     * implementation.
     */
    public static final InstrumentDataValueTO DEFAULT = new InstrumentDataValueTO();

    public long value;
    /**
     * Starts at -1 rather than 0, so a fresh instance carries -1 until a value is assigned or
     * read.
     */
    public int currencyToken = -1;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        // The token is written before the value; onMessageReceived depends on this order.
        out.writeInt(currencyToken);
        out.writeLong(value);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        currencyToken = in.readInt();
        value = in.readLong();
    }

    @Override
    public void diff(BaseTransferObject _other) {
        super.diff(_other);

        InstrumentDataValueTO other = (InstrumentDataValueTO) _other;
        currencyToken = FieldMerger.merge(other.currencyToken, currencyToken);
        value = FieldMerger.merge(other.value, value);
    }

    @Override
    public void markIncomplete(NodeHandle _other, NodeHandle _dst) {
        super.markIncomplete(_other, _dst);

        InstrumentDataValueTO dst = (InstrumentDataValueTO) _dst;
        InstrumentDataValueTO other = (InstrumentDataValueTO) _other;
        // Without another node, the raw primitives are copied, so a fresh object yields
        // currencyToken -1 and value 0.
        dst.currencyToken = (other != null) ? FieldMerger.delta(other.currencyToken, currencyToken) : currencyToken;
        dst.value = (other != null) ? FieldMerger.delta(other.value, value) : value;
    }

    @Override
    public InstrumentDataValueTO merge(NodeHandle other) {
        checkComplete();
        InstrumentDataValueTO dst = new InstrumentDataValueTO();
        markIncomplete(other, dst);
        return dst;
    }
}
