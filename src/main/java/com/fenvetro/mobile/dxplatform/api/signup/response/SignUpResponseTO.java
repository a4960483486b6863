/*
 * Carries the reply to a sign-up request. Its only own field is an ErrorTO, which defaults to
 * ErrorTO.EMPTY. The wire form is the base class's fields followed by that one object, read back
 * in the same order. diff merges the ErrorTO from another response, and merge builds a new
 * response that markIncomplete fills from this one and an optional base. equals and hashCode
 * compare the ErrorTO together with the base state.
 */
package com.fenvetro.mobile.dxplatform.api.signup.response;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class SignUpResponseTO extends BaseTransferObject {
    /**
     * New responses share the ErrorTO.EMPTY reference until it is replaced.
     */
    public ErrorTO errorTO = ErrorTO.EMPTY;

    public static final SignUpResponseTO DEFAULT;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // One object follows the base fields; onMessageReceived must consume exactly this.
        dataWriter.writeObject(this.errorTO);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        SignUpResponseTO base = (SignUpResponseTO) baseTransferObject;
        // A response of another type fails at the cast. A null argument that super.diff lets
        // through fails here with NullPointerException on base.errorTO.
        this.errorTO = FieldMerger.merge(base.errorTO, this.errorTO);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        SignUpResponseTO target = (SignUpResponseTO) result;
        SignUpResponseTO baseResponse = (SignUpResponseTO) base;
        // base is the source and may be null, in which case this object's errorTO reference
        // is reused.
        target.errorTO = (baseResponse != null ? FieldMerger.delta(baseResponse.errorTO, this.errorTO) : this.errorTO);
    }

    public boolean canEqual(Object o) {
        // Called on the other object from equals, so a subclass overriding it can decline equality
        // with a plain SignUpResponseTO and keep equals symmetric.
        return o instanceof SignUpResponseTO;
    }

    @Override
    public SignUpResponseTO merge(NodeHandle nodeHandle) {
        // checkComplete runs on this object before the new response is created, and the copy's
        // content comes only from markIncomplete.
        this.checkComplete();
        SignUpResponseTO copy = new SignUpResponseTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignUpResponseTO)) {
            return false;
        }
        SignUpResponseTO other = (SignUpResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ErrorTO errorTO = this.errorTO;
        ErrorTO otherErrorTO = other.errorTO;
        if (errorTO == null) {
            if (otherErrorTO != null) {
                return false;
            }
        } else if (!errorTO.equals(otherErrorTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        ErrorTO errorTO = this.errorTO;
        // Example with a base hash of 0 and a null errorTO: (0 + 59) * 59 + 0 = 3481. An ErrorTO
        // hash is added at the same step when the field is set.
        return result * 59 + ((errorTO == null) ? 0 : errorTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The ErrorTO is visited only after super.isLeaf() is true. Its own result does not
            // change the returned value.
            if (Objects.nonNull(this.errorTO)) {
                this.errorTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // A non-ErrorTO object at this position throws ClassCastException. A null read passes the
        // cast.
        this.errorTO = (ErrorTO) dataReader.readObject();
    }

    static {
        (DEFAULT = new SignUpResponseTO()).isLeaf();
    }
}
