/*
 * Carries one page of position history as a list named result, plus totalSize as a separate count.
 * Like the other transfer objects, it moves its fields through matching write and read methods. It
 * folds in another instance through diff and yields a new merged instance from merge via
 * markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PositionHistoryResponse extends BaseTransferObject {
    public static final PositionHistoryResponse DEFAULT = new PositionHistoryResponse();
    /**
     * Default: []
     */
    public ListTO result;

    /**
     * Default: 0
     */
    public int totalSize;

    public PositionHistoryResponse() {
        super();
        // Starts result as the shared empty list rather than null, matching its documented
        // default.
        result = ListTO.getEmpty();
    }

    /**
     * The parameter named result hides the field of the same name, so this.result is needed to
     * read the field; bare result here is the target node.
     */
    @Override
    public void markIncomplete(final NodeHandle next,
                               final NodeHandle result) {
        super.markIncomplete(next, result);
        ((PositionHistoryResponse)result).result = (next != null) ? FieldMerger.delta(((PositionHistoryResponse)next)
                .result, this.result) : this.result;
        ((PositionHistoryResponse)result).totalSize = (next != null) ? FieldMerger.delta(((PositionHistoryResponse)next)
                                                                            .totalSize,
                                                                            totalSize) : totalSize;
    }

    @Override
    public void diff(final BaseTransferObject object) {
        super.diff(object);
        result = FieldMerger.merge(((PositionHistoryResponse)object)
                .result, result);
        totalSize = FieldMerger.merge(((PositionHistoryResponse)object).totalSize,
                                         totalSize);
    }

    @Override
    public void onMessageSent(final DataWriter output) throws IOException {
        super.onMessageSent(output);
        // The list goes before totalSize, and onMessageReceived must read in the same order or the
        // count is read from the wrong place.
        output.writeObject(result);
        output.writeInt(totalSize);
    }

    @Override
    public void onMessageReceived(final DataReader input) throws IOException {
        super.onMessageReceived(input);
        result = (ListTO)input.readObject();
        totalSize = input.readInt();
    }

    /**
     * Calls isLeaf on the list when present, but the return value comes only from super.isLeaf().
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (result != null) {
                result.isLeaf();
            }
            return true;
        }
        return false;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PositionHistoryResponse;
    }

    /**
     * Builds a new response filled by markIncomplete after checkComplete, so the list and count
     * held by this one are left as they are.
     */
    @Override
    public PositionHistoryResponse merge(final NodeHandle next) {
        checkComplete();
        final PositionHistoryResponse result = new PositionHistoryResponse();
        markIncomplete(next, result);
        return result;
    }

    static {
        DEFAULT.isLeaf();
    }
}
