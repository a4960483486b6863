/*
 * Login request pairing an authorization payload with an account key. Fields start at shared
 * defaults, AbstractAuthorizationDataTO.INSTANCE and AccountKeyTO.DEFAULT4, so a no-argument
 * instance starts with non-null fields. Serialization writes accountKey before authorizationData,
 * the reverse of field declaration order, and reading follows the same order. isLeaf cascades to
 * both nested objects, and merge builds a blank node that markIncomplete fills field by field.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Login request carrying the authorization data and the account key.
 */
public class LoginRequestTO extends BaseTransferObject {

    public final static LoginRequestTO INSTANCE = new LoginRequestTO();

    static {
        INSTANCE.isLeaf();
    }

    /**
     * Typed as the base class, so it can hold a CoreSSOTokenTO, a CoreSessionKeyTO or a
     * CredentialsTO.
     */
    public AbstractAuthorizationDataTO authorizationData = AbstractAuthorizationDataTO.INSTANCE;
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    public LoginRequestTO(AbstractAuthorizationDataTO authorizationData, AccountKeyTO accountKey) {
        super();
        // Both arguments pass through requireValue, then isLeaf runs on the finished object and,
        // through the override below, reaches the nested ones too.
        this.authorizationData = BaseTransferObject.requireValue(authorizationData);
        this.accountKey = BaseTransferObject.requireValue(accountKey);
        isLeaf();
    }

    @Override
    public LoginRequestTO merge(NodeHandle patch) {
        checkComplete();
        LoginRequestTO node = new LoginRequestTO();
        markIncomplete(patch, node);
        return node;
    }

    public boolean canEqual(Object other){
        return other instanceof LoginRequestTO;
    }

    @Override
    public void onMessageReceived(DataReader dataInput) throws IOException {
        super.onMessageReceived(dataInput);
        // Read order must mirror onMessageSent: accountKey first, then authorizationData. The
        // casts throw ClassCastException if the stream holds another type at either position.
        accountKey = (AccountKeyTO) dataInput.readObject();
        authorizationData = (AbstractAuthorizationDataTO) dataInput.readObject();
    }

    @Override
    public void onMessageSent(DataWriter dataOutput) throws IOException {
        super.onMessageSent(dataOutput);
        dataOutput.writeObject(accountKey);
        dataOutput.writeObject(authorizationData);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // Throws ClassCastException if base is not a LoginRequestTO.
        LoginRequestTO baseNode = (LoginRequestTO) base;
        // Nested objects merge by reference through FieldMerger.merge, not by value as in the leaf
        // payloads.
        accountKey = FieldMerger.merge(baseNode.accountKey, this.accountKey);
        authorizationData = FieldMerger.merge(baseNode.authorizationData, this.authorizationData);
    }

    @Override
    public void markIncomplete(NodeHandle patch, NodeHandle mergeNode) {
        super.markIncomplete(patch, mergeNode);
        LoginRequestTO tMergeNode = (LoginRequestTO) mergeNode;
        // With a null patch, both fields below copy this object's references as they are.
        LoginRequestTO tPatch = (LoginRequestTO) patch;
        tMergeNode.accountKey = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.accountKey, this.accountKey) : this.accountKey;
        tMergeNode.authorizationData = Objects.nonNull(patch) ? FieldMerger.delta(tPatch.authorizationData, this.authorizationData) : this.authorizationData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginRequestTO)) return false;
        final LoginRequestTO other = (LoginRequestTO) o;
        // Both sides must accept each other through canEqual, which keeps equality symmetric.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object authorizationDataDump = this.authorizationData;
        final Object otherAuthorizationDataDump = other.authorizationData;
        // Delegates to the payload's own equals, so a request carrying a CredentialsTO and one
        // carrying a CoreSSOTokenTO are unequal even when their account keys match.
        if (authorizationDataDump != null ? !authorizationDataDump.equals(otherAuthorizationDataDump) : otherAuthorizationDataDump != null) return false;
        final Object accountKeyDump = this.accountKey;
        final Object otherAccountKeyDump = other.accountKey;
        if (accountKeyDump != null ? !accountKeyDump.equals(otherAccountKeyDump) : otherAccountKeyDump != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object authorizationDataDump = this.authorizationData;
        result = result * PRIME + (authorizationDataDump == null ? 0 : authorizationDataDump.hashCode());
        final Object accountKeyDump = this.accountKey;
        result = result * PRIME + (accountKeyDump == null ? 0 : accountKeyDump.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Nested objects are visited only when the base check returns true; otherwise false is
        // returned without touching them. Null fields, which reading can produce, are skipped.
        if (super.isLeaf()) {
            if (Objects.nonNull(accountKey)) accountKey.isLeaf();
            if (Objects.nonNull(authorizationData)) authorizationData.isLeaf();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "LoginRequestTO(super=" + super.toString() + ", authorizationData=" + authorizationData + ", accountKey=" + accountKey + ")";
    }

    public LoginRequestTO() {
    }
}
