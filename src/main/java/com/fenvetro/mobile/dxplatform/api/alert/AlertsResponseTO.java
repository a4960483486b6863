/*
 * Carries two alert lists as a transfer object, one named active and one holding all alerts.
 * onMessageSent and onMessageReceived write and read them in the same order, and diff merges them
 * as whole objects. When merge builds a new response, markIncomplete turns each list into a delta
 * or a copy. isLeaf cascades into both lists.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertsResponseTO extends BaseTransferObject {

    public static final AlertsResponseTO DEFAULT_INSTANCE = new AlertsResponseTO();

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    /**
     * Both lists start as ListTO.getEmpty() and are independent; nothing here relates the contents
     * of one to the other.
     */
    public ListTO activeAlerts = ListTO.getEmpty();

    public ListTO allAlerts = ListTO.getEmpty();

    @Override
    public void onMessageSent(final DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // activeAlerts must stay first on both the write and the read side; swapping the order in
        // only one method would load each list into the other field.
        writer.writeObject(this.activeAlerts);
        writer.writeObject(this.allAlerts);
    }

    @Override
    public void diff(final BaseTransferObject base) {
        super.diff(base);
        // base must be a non-null AlertsResponseTO, or the cast or the field read throws.
        var other = (AlertsResponseTO) base;
        // Both lists are diffed as whole objects through FieldMerger.merge.
        this.activeAlerts = FieldMerger.merge(other.activeAlerts, this.activeAlerts);
        this.allAlerts = FieldMerger.merge(other.allAlerts, this.allAlerts);
    }

    @Override
    public void markIncomplete(final NodeHandle base, final NodeHandle result) {
        super.markIncomplete(base, result);
        var target = (AlertsResponseTO) result;
        var baseResponse = (AlertsResponseTO) base;
        // A null base copies both list references into result; otherwise each list is the
        // FieldMerger.delta from the base list.
        target.activeAlerts = (baseResponse != null ? FieldMerger.delta(baseResponse.activeAlerts, this.activeAlerts) : this.activeAlerts);
        target.allAlerts = (baseResponse != null ? FieldMerger.delta(baseResponse.allAlerts, this.allAlerts) : this.allAlerts);
    }

    public boolean canEqual(final Object other) {
        return other instanceof AlertsResponseTO;
    }

    @Override
    public AlertsResponseTO merge(final NodeHandle base) {
        checkComplete();
        final AlertsResponseTO copy = new AlertsResponseTO();
        markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlertsResponseTO)) {
            return false;
        }
        final AlertsResponseTO other = (AlertsResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this$activeAlerts = this.activeAlerts;
        final Object other$activeAlerts = other.activeAlerts;
        // Null-safe comparison of each list, after the symmetric canEqual check and the base
        // equality.
        if (this$activeAlerts == null ? other$activeAlerts != null : !this$activeAlerts.equals(other$activeAlerts)) {
            return false;
        }
        final Object this$allAlerts = this.allAlerts;
        final Object other$allAlerts = other.allAlerts;
        return !(this$allAlerts == null ? other$allAlerts != null : !this$allAlerts.equals(other$allAlerts));
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Uses the same two lists as equals, each weighted by 59; a null list adds 0.
        int result = super.hashCode() + PRIME;
        final Object $activeAlerts = this.activeAlerts;
        result = result * PRIME + ($activeAlerts == null ? 0 : $activeAlerts.hashCode());
        final Object $allAlerts = this.allAlerts;
        result = result * PRIME + ($allAlerts == null ? 0 : $allAlerts.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Lists are visited only if the base check passes, and their results are ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.activeAlerts)) {
                this.activeAlerts.isLeaf();
            }
            if (Objects.nonNull(this.allAlerts)) {
                this.allAlerts.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Reads mirror the write order; a non-ListTO object at either position throws
        // ClassCastException.
        this.activeAlerts = (ListTO) reader.readObject();
        this.allAlerts = (ListTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "AlertsResponseTO(super=" + super.toString() + ", activeAlerts=" + this.activeAlerts
                + ", allAlerts=" + this.allAlerts + ")";
    }

}
