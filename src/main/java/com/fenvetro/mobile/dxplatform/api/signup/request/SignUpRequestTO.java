/*
 * Wraps a single SignUpTO as the payload of a sign-up request. The base class's fields travel
 * first, then the SignUpTO as one object, and onMessageReceived reads them back in that order.
 * diff, markIncomplete and merge apply the same FieldMerger pattern as SignUpTO, here to this one
 * field. equals and hashCode compare that field alongside the base state.
 */
package com.fenvetro.mobile.dxplatform.api.signup.request;

import com.fenvetro.mobile.dxplatform.api.signup.SignUpTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class SignUpRequestTO extends BaseTransferObject {
    /**
     * Constructing an instance reads SignUpTO.DEFAULT, so SignUpTO is initialised first if it has
     * not been. Every new request shares that one object until the field is replaced.
     */
    public SignUpTO signUpTO = SignUpTO.DEFAULT;

    public static final SignUpRequestTO DEFAULT;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The only payload after the base fields; onMessageReceived must take exactly one object here.
        dataWriter.writeObject(this.signUpTO);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        SignUpRequestTO base = (SignUpRequestTO) baseTransferObject;
        // The nested SignUpTO is passed to FieldMerger.merge as a single value. A null argument
        // that super.diff lets through fails here with NullPointerException.
        this.signUpTO = FieldMerger.merge(base.signUpTO, this.signUpTO);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle result) {
        super.markIncomplete(base, result);
        SignUpRequestTO target = (SignUpRequestTO) result;
        SignUpRequestTO baseRequest = (SignUpRequestTO) base;
        // With no base, the copy shares this object's SignUpTO reference.
        target.signUpTO = (baseRequest != null ? FieldMerger.delta(baseRequest.signUpTO, this.signUpTO) : this.signUpTO);
    }

    public boolean canEqual(Object o) {
        return o instanceof SignUpRequestTO;
    }

    @Override
    public SignUpRequestTO merge(NodeHandle nodeHandle) {
        // checkComplete runs on this object before the copy exists; markIncomplete alone fills the
        // new instance.
        this.checkComplete();
        SignUpRequestTO copy = new SignUpRequestTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignUpRequestTO)) {
            return false;
        }
        SignUpRequestTO other = (SignUpRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SignUpTO signUpTO = this.signUpTO;
        SignUpTO otherSignUpTO = other.signUpTO;
        if (signUpTO == null) {
            if (otherSignUpTO != null) {
                return false;
            }
        } else if (!signUpTO.equals(otherSignUpTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        SignUpTO signUpTO = this.signUpTO;
        // Example with a base hash of 0 and a null signUpTO: (0 + 59) * 59 + 0 = 3481.
        return result * 59 + ((signUpTO == null) ? 0 : signUpTO.hashCode());
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Only the nested SignUpTO is visited, and only after super.isLeaf() is true. Its own
            // result is not part of the answer.
            if (Objects.nonNull(this.signUpTO)) {
                this.signUpTO.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // A non-SignUpTO object at this position throws ClassCastException.
        this.signUpTO = (SignUpTO) dataReader.readObject();
    }

    static {
        (DEFAULT = new SignUpRequestTO()).isLeaf();
    }
}
