/*
 * Holds the fundamentals payload for an instrument: a ListValuesMapTO of values and a ListTO of
 * currencies, both starting as the shared empty instances. The wire order is currencies first and
 * then data, which is the reverse of the order the fields are declared in. onMessageSent and
 * onMessageReceived must keep that order in step. diff and markIncomplete treat the two fields
 * independently with FieldMerger, and merge runs checkComplete before building the result through
 * markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.mobile.dxplatform.api.util.ListValuesMapTO;
import com.fenvetro.pipestone.api.util.ListTO;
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
public class InstrumentDataTO extends BaseTransferObject {
    public static final InstrumentDataTO DEFAULT = new InstrumentDataTO();

    /**
     * Starts as ListValuesMapTO.getEmpty() rather than null, so a new instance has both fields
     * set.
     */
    public ListValuesMapTO data = ListValuesMapTO.getEmpty();
    public ListTO currencies = ListTO.getEmpty();

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Visits currencies before data, and skips either one if a received message left it
            // null. Only super.isLeaf() decides the boolean.
            if (Objects.nonNull(currencies)) currencies.isLeaf();
            if (Objects.nonNull(data)) data.isLeaf();
            return true;
        }

        return false;
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);

        // Currencies go out before data; swapping these lines without swapping the reads would
        // make each cast below fail or read the wrong object.
        out.writeObject(currencies);
        out.writeObject(data);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);

        // The casts follow the write order: the first object is the ListTO, the second the
        // ListValuesMapTO.
        currencies = (ListTO) in.readObject();
        data = (ListValuesMapTO) in.readObject();
    }

    @Override
    public void diff(BaseTransferObject _other) {
        super.diff(_other);

        InstrumentDataTO other = (InstrumentDataTO) _other;
        currencies = FieldMerger.merge(other.currencies, currencies);
        data = FieldMerger.merge(other.data, data);
    }

    @Override
    public void markIncomplete(NodeHandle _other, NodeHandle _dst) {
        super.markIncomplete(_other, _dst);

        InstrumentDataTO dst = (InstrumentDataTO) _dst;
        InstrumentDataTO other = (InstrumentDataTO) _other;
        // Each field is handled on its own, so dst may get a delta for currencies and for data
        // separately. With a null other, both references are copied as they are.
        dst.currencies = (other != null) ? FieldMerger.delta(other.currencies, currencies) : currencies;
        dst.data = (other != null) ? FieldMerger.delta(other.data, data) : data;
    }

    @Override
    public InstrumentDataTO merge(NodeHandle other) {
        checkComplete();
        InstrumentDataTO dst = new InstrumentDataTO();
        markIncomplete(other, dst);
        return dst;
    }
}
