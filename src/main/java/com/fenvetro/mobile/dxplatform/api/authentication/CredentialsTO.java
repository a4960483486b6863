/*
 * Authorization payload made of a login string and a password string. Both are written and read as
 * two strings in the order login then password, with no protocol version check. The two-argument
 * constructor requires both values, while the no-argument constructor, used by merge, leaves them
 * empty so markIncomplete can set each one from the patch or from this object.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class CredentialsTO extends AbstractAuthorizationDataTO {

    /**
     * Named INSTANCE4 so that CredentialsTO.INSTANCE still refers to the base-class instance.
     */
    public final static CredentialsTO INSTANCE4 = new CredentialsTO();

    static {
        INSTANCE4.isLeaf();
    }

    /**
     * Both strings start empty, so an object built without arguments has non-null fields.
     */
    public String login = "";
    public String password = "";

    public CredentialsTO(String login, String password) {
        super();
        // Each argument passes through requireValue before assignment, login first.
        this.login = BaseTransferObject.requireValue(login);
        this.password = BaseTransferObject.requireValue(password);
        isLeaf();
    }

    @Override
    public CredentialsTO merge(NodeHandle patch) {
        checkComplete();
        CredentialsTO node = new CredentialsTO();
        markIncomplete(patch, node);
        return node;
    }

    @Override
    public boolean canEqual(Object other){
        return other instanceof CredentialsTO;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        // Must match the write order in onMessageSent; swapping either side would put the login
        // into password.
        login = dataInput.readString();
        password = dataInput.readString();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        dataOutput.writeString(login);
        dataOutput.writeString(password);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // Throws ClassCastException if base is not a CredentialsTO.
        CredentialsTO baseNode = (CredentialsTO) base;
        login = FieldMerger.merge(baseNode.login, this.login);
        password = FieldMerger.merge(baseNode.password, this.password);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        CredentialsTO tMergeNode = (CredentialsTO) mergeNode;
        // A null patch casts without error and makes the two lines below copy this object's fields
        // as they are.
        CredentialsTO tPatch = (CredentialsTO) patch;
        tMergeNode.login = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.login, this.login) : this.login;
        tMergeNode.password = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.password, this.password) : this.password;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CredentialsTO)) return false;
        final CredentialsTO other = (CredentialsTO) o;
        // Also checks from the other side, keeping equals symmetric across subclasses.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object loginDump = this.login;
        final Object otherLoginDump = other.login;
        if (loginDump != null ? !loginDump.equals(otherLoginDump) : otherLoginDump != null) return false;
        final Object passwordDump = this.password;
        final Object otherPasswordDump = other.password;
        if (passwordDump != null ? !passwordDump.equals(otherPasswordDump) : otherPasswordDump != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object loginDump = this.login;
        // Each field is mixed in by multiplying the running total by 59 before adding its hash,
        // which makes the result depend on field order.
        result = result * PRIME + (loginDump == null ? 0 : loginDump.hashCode());
        final Object passwordDump = this.password;
        result = result * PRIME + (passwordDump == null ? 0 : passwordDump.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CredentialsTO(super=" + super.toString() + ", login=" + login + ", password=" + password + ")";
    }

    public CredentialsTO() {
    }
}
