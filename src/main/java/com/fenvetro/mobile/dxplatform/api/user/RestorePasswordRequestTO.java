/*
 * Carries the data for resetting a password: email, phone, a new password and a verification code,
 * all defaulting to empty strings. The four strings go over the wire in the order email,
 * newPassword, phone, verificationCode. That order differs from the declaration order and must
 * stay identical in send and receive. diff folds a base object's values in through
 * FieldMerger.merge. merge returns a new request whose fields markIncomplete derives from this one
 * and a source through FieldMerger.delta. No protocol version check is made, so all four fields
 * are read and written at every version.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class RestorePasswordRequestTO extends BaseTransferObject {

    public String email = "";

    public String phone = "";

    public String newPassword = "";

    public String verificationCode = "";
    public static final RestorePasswordRequestTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The order must match onMessageReceived; swapping email and phone here alone would make
        // the peer read each value into the other field.
        dataWriter.writeString(this.email);
        dataWriter.writeString(this.newPassword);
        dataWriter.writeString(this.phone);
        dataWriter.writeString(this.verificationCode);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        // Fields are diffed in the same order as on the wire, each through FieldMerger.merge.
        RestorePasswordRequestTO base = (RestorePasswordRequestTO) baseTransferObject;
        this.email = FieldMerger.merge(base.email, this.email);
        this.newPassword = FieldMerger.merge(base.newPassword, this.newPassword);
        this.phone = FieldMerger.merge(base.phone, this.phone);
        this.verificationCode = FieldMerger.merge(base.verificationCode, this.verificationCode);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        RestorePasswordRequestTO targetRequest = (RestorePasswordRequestTO) target;
        RestorePasswordRequestTO sourceRequest = (RestorePasswordRequestTO) source;
        // With a null source all four values are copied as they stand; otherwise each comes from
        // FieldMerger.delta of the source value and this value. Only target is assigned.
        targetRequest.email = sourceRequest != null ? FieldMerger.delta(sourceRequest.email, this.email) : this.email;
        targetRequest.newPassword = sourceRequest != null ? FieldMerger.delta(sourceRequest.newPassword, this.newPassword) : this.newPassword;
        targetRequest.phone = sourceRequest != null ? FieldMerger.delta(sourceRequest.phone, this.phone) : this.phone;
        targetRequest.verificationCode = sourceRequest != null ? FieldMerger.delta(sourceRequest.verificationCode, this.verificationCode) : this.verificationCode;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Same order as the writes: email, newPassword, phone, verificationCode.
        this.email = dataReader.readString();
        this.newPassword = dataReader.readString();
        this.phone = dataReader.readString();
        this.verificationCode = dataReader.readString();
    }

    static {
        DEFAULT_INSTANCE = new RestorePasswordRequestTO();
        // isLeaf is inherited here; its result is dropped.
        DEFAULT_INSTANCE.isLeaf();
    }

    public RestorePasswordRequestTO() {
    }

    public boolean canEqual(Object other) {
        // equals calls this on the other object, so a subclass that narrows it makes equality fail
        // in both directions.
        return other instanceof RestorePasswordRequestTO;
    }

    @Override
    public RestorePasswordRequestTO merge(NodeHandle source) {
        // checkComplete runs before the copy exists; the shown lines assign fields only on the
        // copy.
        this.checkComplete();
        RestorePasswordRequestTO copy = new RestorePasswordRequestTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RestorePasswordRequestTO)) {
            return false;
        }
        RestorePasswordRequestTO other = (RestorePasswordRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared only after the base state matches; comparing them in declaration
        // order rather than wire order does not affect the result.
        if (!super.equals(o)) {
            return false;
        }
        if (this.email == null ? other.email != null : !this.email.equals(other.email)) {
            return false;
        }
        if (this.phone == null ? other.phone != null : !this.phone.equals(other.phone)) {
            return false;
        }
        if (this.newPassword == null ? other.newPassword != null : !this.newPassword.equals(other.newPassword)) {
            return false;
        }
        if (this.verificationCode == null ? other.verificationCode != null : !this.verificationCode.equals(other.verificationCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the base hash plus 59 with each of the four fields at a factor of 59, counting
        // null as 0. With a base hash of 0 and four empty strings the result is 59 to the fifth
        // power, 714924299, which still fits in an int.
        int result = super.hashCode() + 59;
        result = result * 59 + (this.email == null ? 0 : this.email.hashCode());
        result = result * 59 + (this.phone == null ? 0 : this.phone.hashCode());
        result = result * 59 + (this.newPassword == null ? 0 : this.newPassword.hashCode());
        return result * 59 + (this.verificationCode == null ? 0 : this.verificationCode.hashCode());
    }

    @Override
    public String toString() {
        // The output lists all four fields, including newPassword and verificationCode, as they
        // stand.
        return "RestorePasswordRequestTO(super=" + super.toString() + ", email=" + this.email + ", phone=" + this.phone + ", newPassword="
                + this.newPassword + ", verificationCode=" + this.verificationCode + ")";
    }
}
