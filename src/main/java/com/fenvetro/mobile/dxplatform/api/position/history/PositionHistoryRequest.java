/*
 * Carries the query for a page of position history: a side, a time range given by timeFrom and
 * timeTo, and paging by startIndex and pageSize. Each field passes through four paths that must
 * stay in step. onMessageSent and onMessageReceived move the fields to and from a stream in one
 * fixed order. diff folds another request's fields into this one. merge builds a fresh request
 * whose fields markIncomplete combines from this request and another node. A new field is carried
 * only if it is added to each of these.
 */
package com.fenvetro.mobile.dxplatform.api.position.history;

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
public class  PositionHistoryRequest extends BaseTransferObject {
    /**
     * Shared instance built at class load; the static block at the end calls isLeaf on it once
     * this field is set.
     */
    public static final PositionHistoryRequest DEFAULT = new PositionHistoryRequest();
    /**
     * Positions side
     */
    public PositionSideEnum side = PositionSideEnum.DEFAULT;

    /**
     * Default: 0
     */
    public long timeFrom;

    /**
     * timeTo and pageSize also start at Java's 0, since the constructor sets neither of them.
     */
    public long timeTo;


    /**
     * Default: 0
     */
    public int startIndex;

    public int pageSize;

    public PositionHistoryRequest() {
        super();
    }

    /**
     * Fills the target node field by field. With a next node, each value is FieldMerger.delta of
     * next's value and this one's. With next null, this request's values are copied as they are.
     * Both handles are cast to PositionHistoryRequest, so passing another type throws
     * ClassCastException.
     */
    @Override
    public void markIncomplete(final NodeHandle next,
                               final NodeHandle result) {
        super.markIncomplete(next, result);
        ((PositionHistoryRequest)result).side = (next != null) ? FieldMerger.delta(((PositionHistoryRequest)next)
                .side, side) : side;
        ((PositionHistoryRequest)result).timeFrom = (next != null) ? FieldMerger.delta(((PositionHistoryRequest)next)
                                                                           .timeFrom,
                                                                           timeFrom) : timeFrom;
        ((PositionHistoryRequest)result).timeTo = (next != null) ? FieldMerger.delta(((PositionHistoryRequest)next)
                                                                         .timeTo,
                                                                         timeTo) : timeTo;
        ((PositionHistoryRequest)result).startIndex = (next != null) ? FieldMerger.delta(((PositionHistoryRequest)next)
                                                                            .startIndex,
                                                                            startIndex) : startIndex;
        ((PositionHistoryRequest)result).pageSize = (next != null) ? FieldMerger.delta(((PositionHistoryRequest)next)
                                                                          .pageSize,
                                                                          pageSize) : pageSize;
    }

    /**
     * Each field becomes FieldMerger.merge of the other request's value and the current one. The
     * argument must be a PositionHistoryRequest, or the cast throws ClassCastException.
     */
    @Override
    public void diff(final BaseTransferObject object) {
        super.diff(object);
        side = FieldMerger.merge(((PositionHistoryRequest)object).side,
                                                         side);
        timeFrom = FieldMerger.merge(((PositionHistoryRequest)object).timeFrom,
                                         timeFrom);
        timeTo = FieldMerger.merge(((PositionHistoryRequest)object).timeTo,
                                       timeTo);
        startIndex = FieldMerger.merge(((PositionHistoryRequest)object).startIndex,
                                          startIndex);
        pageSize = FieldMerger.merge(((PositionHistoryRequest)object).pageSize,
                                        pageSize);
    }

    @Override
    public void onMessageSent(final DataWriter output) throws IOException {
        super.onMessageSent(output);
        // The write order pageSize, side, startIndex, timeFrom, timeTo differs from the
        // declaration order. It must match onMessageReceived exactly, or each value lands in the
        // wrong field.
        output.writeInt(pageSize);
        output.writeObject(side);
        output.writeInt(startIndex);
        output.writeLong(timeFrom);
        output.writeLong(timeTo);
    }

    @Override
    public void onMessageReceived(final DataReader input) throws IOException {
        super.onMessageReceived(input);
        // Reads in the same order onMessageSent writes. side comes back through a cast, so a
        // stream holding another object type at that point throws ClassCastException.
        pageSize = input.readInt();
        side = (PositionSideEnum)input.readObject();
        startIndex = input.readInt();
        timeFrom = input.readLong();
        timeTo = input.readLong();
    }

    /**
     * The answer comes only from super.isLeaf(). side.isLeaf() is called on side and its result is
     * not used. The null check covers a side read back as null.
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (side != null) {
                side.isLeaf();
            }
            return true;
        }
        return false;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PositionHistoryRequest;
    }
    
    /**
     * Calls checkComplete first, then builds a new request and lets markIncomplete fill it from
     * this one and next, so no field of this instance is assigned here.
     */
    @Override
    public PositionHistoryRequest merge(final NodeHandle next) {
        checkComplete();
        final PositionHistoryRequest result = new PositionHistoryRequest();
        markIncomplete(next, result);
        return result;
    }

    static {
        // Runs once at class load, after DEFAULT is assigned above, because static initializers
        // run in textual order.
        DEFAULT.isLeaf();
    }
}
