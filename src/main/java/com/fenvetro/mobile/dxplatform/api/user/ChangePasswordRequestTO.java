/*
 * Carries a login plus the current and new password as a transfer object, which the base class
 * drives through its send, receive, diff and merge steps. onMessageSent and onMessageReceived move
 * the three strings in one fixed order: currentPassword, login, newPassword. That order differs
 * from the order the fields are declared in. diff folds a base object's values into this one
 * through FieldMerger.merge. merge returns a fresh copy whose fields markIncomplete fills from
 * this object and a source. Every field starts as an empty string, but equals, hashCode and
 * toString still accept null fields.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ChangePasswordRequestTO extends BaseTransferObject {

    public String login = "";

    public String currentPassword = "";

    public String newPassword = "";
    /**
     * Shared instance created once in the static block below, with all three fields empty.
     */
    public static final ChangePasswordRequestTO DEFAULT_INSTANCE;

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        // The write order must match the read order in onMessageReceived; swapping two writes here
        // alone would make the peer store each value in the other field.
        dataWriter.writeString(this.currentPassword);
        dataWriter.writeString(this.login);
        dataWriter.writeString(this.newPassword);
    }

    @Override
    public void diff(BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        ChangePasswordRequestTO base = (ChangePasswordRequestTO) baseTransferObject;
        // The cast throws ClassCastException if base is another transfer type; each field is
        // replaced by what FieldMerger.merge returns for the base value and this value.
        this.currentPassword = FieldMerger.merge(base.currentPassword, this.currentPassword);
        this.login = FieldMerger.merge(base.login, this.login);
        this.newPassword = FieldMerger.merge(base.newPassword, this.newPassword);
    }

    @Override
    public void markIncomplete(NodeHandle source, NodeHandle target) {
        super.markIncomplete(source, target);
        ChangePasswordRequestTO targetRequest = (ChangePasswordRequestTO) target;
        ChangePasswordRequestTO sourceRequest = (ChangePasswordRequestTO) source;
        // With a null source each field is copied from this object as it stands; otherwise it gets
        // FieldMerger.delta of the source value and this value. Only target's fields are assigned
        // here.
        targetRequest.currentPassword = sourceRequest != null ? FieldMerger.delta(sourceRequest.currentPassword, this.currentPassword) : this.currentPassword;
        targetRequest.login = sourceRequest != null ? FieldMerger.delta(sourceRequest.login, this.login) : this.login;
        targetRequest.newPassword = sourceRequest != null ? FieldMerger.delta(sourceRequest.newPassword, this.newPassword) : this.newPassword;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        // Reads follow the write order exactly: currentPassword, login, then newPassword.
        this.currentPassword = dataReader.readString();
        this.login = dataReader.readString();
        this.newPassword = dataReader.readString();
    }

    static {
        DEFAULT_INSTANCE = new ChangePasswordRequestTO();
        // isLeaf is inherited unchanged here; it is called for its effect and its result is
        // dropped.
        DEFAULT_INSTANCE.isLeaf();
    }

    public ChangePasswordRequestTO() {
    }

    public boolean canEqual(Object other) {
        // equals calls this on the other object, so a subclass that narrows canEqual makes
        // equality fail in both directions, not just one.
        return other instanceof ChangePasswordRequestTO;
    }

    @Override
    public ChangePasswordRequestTO merge(NodeHandle source) {
        // checkComplete runs before anything is built; the copy gets its fields only through
        // markIncomplete, and the shown lines assign none of this object's own fields.
        this.checkComplete();
        ChangePasswordRequestTO copy = new ChangePasswordRequestTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChangePasswordRequestTO)) {
            return false;
        }
        ChangePasswordRequestTO other = (ChangePasswordRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared only after the base state matches; comparing them in declaration
        // order rather than wire order does not change the result.
        if (!super.equals(o)) {
            return false;
        }
        if (this.login == null ? other.login != null : !this.login.equals(other.login)) {
            return false;
        }
        if (this.currentPassword == null ? other.currentPassword != null : !this.currentPassword.equals(other.currentPassword)) {
            return false;
        }
        if (this.newPassword == null ? other.newPassword != null : !this.newPassword.equals(other.newPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash plus 59 and folds in each field with a factor of 59, counting
        // null as 0. With a base hash of 0 and three empty strings (hash 0) the result is 59 to
        // the fourth power, 12117361.
        int result = super.hashCode() + 59;
        result = result * 59 + (this.login == null ? 0 : this.login.hashCode());
        result = result * 59 + (this.currentPassword == null ? 0 : this.currentPassword.hashCode());
        return result * 59 + (this.newPassword == null ? 0 : this.newPassword.hashCode());
    }

    @Override
    public String toString() {
        // Both password fields appear in the output as they stand.
        return "ChangePasswordRequestTO(super=" + super.toString() + ", login=" + this.login + ", currentPassword=" + this.currentPassword
                + ", newPassword=" + this.newPassword + ")";
    }
}
