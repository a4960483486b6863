/*
 * Asks for mini charts for a list of instrument names held in one StringListTO. The field is
 * written and read as a single object and combined with another request through diff and
 * markIncomplete. It is reached through a getter and through a setter that calls checkMutable
 * before storing a value passed through requireValue.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates a constructor taking instruments that stores the argument as given, skipping
 * the empty default the no-argument constructor sets.
 */
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MiniChartRequestTO extends BaseTransferObject {
    public static final MiniChartRequestTO DEFAULT = new MiniChartRequestTO();
    /**
     * Default: StringListTO::EMPTY
     */
    public StringListTO instruments;

    public MiniChartRequestTO() {
        super();
        instruments = StringListTO.EMPTY;
    }

    @Override
    public void markIncomplete(final NodeHandle next,
                               final NodeHandle result) {
        // With a next node the target's list is FieldMerger.delta of next's list and this one;
        // with next null this list is copied. Both handles must be MiniChartRequestTO or the casts
        // throw ClassCastException.
        super.markIncomplete(next, result);
        ((MiniChartRequestTO)result).instruments = (next != null) ? FieldMerger.delta(((MiniChartRequestTO)next)
                .instruments, instruments) : instruments;
    }

    @Override
    public void diff(final BaseTransferObject object) {
        super.diff(object);
        instruments = FieldMerger.merge(((MiniChartRequestTO)object).instruments,
                                                            instruments);
    }

    @Override
    public void onMessageSent(final DataWriter output) throws IOException {
        super.onMessageSent(output);
        output.writeObject(instruments);
    }

    @Override
    public void onMessageReceived(final DataReader input) throws IOException {
        super.onMessageReceived(input);
        instruments = (StringListTO)input.readObject();
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (instruments != null) {
                instruments.isLeaf();
            }
            return true;
        }
        return false;
    }

    /**
     * Lombok's generated equals calls canEqual, so equality holds only against MiniChartRequestTO
     * instances or subclasses.
     */
    public boolean canEqual(final Object other) {
        return other instanceof MiniChartRequestTO;
    }

    @Override
    public MiniChartRequestTO merge(final NodeHandle next) {
        checkComplete();
        final MiniChartRequestTO result = new MiniChartRequestTO();
        markIncomplete(next, result);
        return result;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public StringListTO getInstruments() {
        return instruments;
    }

    /**
     * If checkMutable throws, the field keeps its old value, since the assignment comes after it.
     */
    public void setInstruments(StringListTO instruments) {
        checkMutable();
        this.instruments = BaseTransferObject.requireValue(instruments);
    }

    static {
        DEFAULT.isLeaf();
    }
}
