/*
 * A response that carries one string, statementsURL, after the base transfer fields. onMessageSent
 * writes the string after the base data, and onMessageReceived reads it back from the same place.
 * diff folds another response's URL into this one with FieldMerger.merge. merge builds a new
 * response through markIncomplete, which fills the URL with a FieldMerger.delta against the
 * previous response, or copies it when there is none.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@Deprecated
public class StatementsResponseTO extends BaseTransferObject {

    /**
     * Starts as the empty string, not null. equals and hashCode still treat null as a value that
     * matches only another null.
     */
    public String statementsURL = "";

    public static final StatementsResponseTO defaultInstance = new StatementsResponseTO();

    static {
        defaultInstance.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        dataWriter.writeString(this.statementsURL);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // The cast throws ClassCastException for anything that is not a StatementsResponseTO. The
        // other object's URL goes first to FieldMerger.merge and this object's URL second.
        this.statementsURL = FieldMerger.merge(((StatementsResponseTO) baseTransferObject).statementsURL, this.statementsURL);
    }

    @Override
    public void markIncomplete(NodeHandle previous, NodeHandle target) {
        super.markIncomplete(previous, target);
        StatementsResponseTO previousTO = (StatementsResponseTO) previous;
        StatementsResponseTO targetTO = (StatementsResponseTO) target;
        // When previous is null the current URL is copied as it is. Otherwise the target gets the
        // delta of the previous URL and the current one.
        targetTO.statementsURL = previousTO != null ? FieldMerger.delta(previousTO.statementsURL, this.statementsURL) : this.statementsURL;
    }

    public boolean canEqual(Object o) {
        return o instanceof StatementsResponseTO;
    }

    @Override
    public StatementsResponseTO merge(NodeHandle previous) {
        checkComplete();
        StatementsResponseTO result = new StatementsResponseTO();
        markIncomplete(previous, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatementsResponseTO)) {
            return false;
        }
        StatementsResponseTO other = (StatementsResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String url = this.statementsURL;
        String otherUrl = other.statementsURL;
        if (url == null ? otherUrl != null : !url.equals(otherUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        String url = this.statementsURL;
        // Worked case with a base hash of 0 and a null URL: (0 + 59) * 59 + 0 = 3481. A non-null
        // URL adds its String hash in place of the 0.
        return result * 59 + (url == null ? 0 : url.hashCode());
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Reads in the order onMessageSent writes: base fields first, then the string.
        this.statementsURL = dataReader.readString();
    }

    @Override
    public String toString() {
        return "StatementsResponseTO(super=" + super.toString() + ", statementsURL=" + statementsURL + ")";
    }

}
