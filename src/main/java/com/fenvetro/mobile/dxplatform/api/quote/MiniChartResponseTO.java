/*
 * Returns the mini charts for a request as one list, empty by default. The list travels as a
 * single object in onMessageSent and onMessageReceived and is combined through diff and
 * markIncomplete. merge builds a new response from this one and another node.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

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
public class MiniChartResponseTO extends BaseTransferObject {
    public static final MiniChartResponseTO DEFAULT = new MiniChartResponseTO();
    /**
     * Default: []
     */
    public ListTO miniCharts;

    public MiniChartResponseTO() {
        super();
        // Starts the list as the shared empty list, so a new response holds no null until a read
        // or diff replaces it.
        miniCharts = ListTO.getEmpty();
    }

    @Override
    public void markIncomplete(final NodeHandle next,
                               final NodeHandle result) {
        super.markIncomplete(next, result);
        ((MiniChartResponseTO)result).miniCharts = (next != null) ? FieldMerger.delta(((MiniChartResponseTO)next)
                .miniCharts, miniCharts) : miniCharts;
    }

    @Override
    public void diff(final BaseTransferObject object) {
        super.diff(object);
        // The argument must be a MiniChartResponseTO; the list becomes FieldMerger.merge of its
        // list and the current one.
        miniCharts = FieldMerger.merge(((MiniChartResponseTO)object).miniCharts,
                                                     miniCharts);
    }

    @Override
    public void onMessageSent(final DataWriter output) throws IOException {
        super.onMessageSent(output);
        output.writeObject(miniCharts);
    }

    @Override
    public void onMessageReceived(final DataReader input) throws IOException {
        super.onMessageReceived(input);
        // The cast assumes the stream holds a ListTO at this point; any other type throws
        // ClassCastException.
        miniCharts = (ListTO)input.readObject();
    }

    /**
     * Calls isLeaf on the list when present, but returns only the result of super.isLeaf().
     */
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (miniCharts != null) {
                miniCharts.isLeaf();
            }
            return true;
        }
        return false;
    }

    public boolean canEqual(final Object other) {
        return other instanceof MiniChartResponseTO;
    }

    @Override
    public MiniChartResponseTO merge(final NodeHandle next) {
        checkComplete();
        final MiniChartResponseTO result = new MiniChartResponseTO();
        markIncomplete(next, result);
        return result;
    }

    /**
     * Returns the list field itself, not a copy.
     */
    public ListTO getMiniCharts() {
        return miniCharts;
    }

    static {
        DEFAULT.isLeaf();
    }
}
