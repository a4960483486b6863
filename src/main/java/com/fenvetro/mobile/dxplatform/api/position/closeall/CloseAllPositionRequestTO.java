/*
 * Carries one account key as a message that can be written and read only on protocol version 18 or
 * later. onMessageSent and onMessageReceived put the key right after the base state. diff folds
 * another request's key into this one, and merge builds a fresh copy whose key markIncomplete
 * derives from a given handle. equals, hashCode and toString cover the base state plus the key.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@SuppressWarnings("all")
public class CloseAllPositionRequestTO extends BaseTransferObject {

    public static final CloseAllPositionRequestTO DEFAULT_INSTANCE = new CloseAllPositionRequestTO();

    /**
     * Holds AccountKeyTO.DEFAULT4 until the argument constructor, diff, markIncomplete or
     * onMessageReceived replaces it.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT4;

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    /**
     * The no-argument constructor at the bottom leaves the default key in place, and merge relies
     * on it for its empty copy.
     */
    public CloseAllPositionRequestTO(AccountKeyTO accountKey) {
        super();
        this.accountKey = BaseTransferObject.requireValue(accountKey);
    }

    @Override
    public void onMessageSent(final DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        final int version = dataWriter.getProtocolVersion();
        // this message exists only since protocol version 18
        if (version < 18 ) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // The key is the only field after the base state, so onMessageReceived must read exactly
        // one object at this point.
        dataWriter.writeObject(this.accountKey);
    }

    @Override
    public void diff(final BaseTransferObject baseTransferObject) {
        super.diff(baseTransferObject);
        final CloseAllPositionRequestTO base = (CloseAllPositionRequestTO)baseTransferObject;
        // FieldMerger.merge receives the other object's key first and this object's key second;
        // markIncomplete relies on the same argument order.
        this.accountKey = FieldMerger.merge(base.accountKey, this.accountKey);
    }

    @Override
    public void markIncomplete(final NodeHandle source, final NodeHandle target) {
        super.markIncomplete(source, target);
        final CloseAllPositionRequestTO targetRequest = (CloseAllPositionRequestTO)target;
        final CloseAllPositionRequestTO sourceRequest = (CloseAllPositionRequestTO)source;
        // A null source copies this object's key as it is; otherwise the key is rebuilt from the
        // source through FieldMerger.delta.
        targetRequest.accountKey = ((sourceRequest == null) ? this.accountKey : FieldMerger.delta(sourceRequest.accountKey, this.accountKey));
    }

    public boolean canEqual(final Object o) {
        return o instanceof CloseAllPositionRequestTO;
    }

    @Override
    public CloseAllPositionRequestTO merge(final NodeHandle nodeHandle) {
        // checkComplete runs before any copying; the new empty request then gets its key from
        // markIncomplete with nodeHandle as source, so a null handle yields this request's key
        // unchanged.
        this.checkComplete();
        final CloseAllPositionRequestTO copy = new CloseAllPositionRequestTO();
        this.markIncomplete(nodeHandle, copy);
        return copy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloseAllPositionRequestTO)) {
            return false;
        }
        final CloseAllPositionRequestTO other = (CloseAllPositionRequestTO)o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final AccountKeyTO accountKey = this.accountKey;
        final AccountKeyTO otherAccountKey = other.accountKey;
        // Two null keys count as equal, a null against a non-null key fails, and otherwise
        // AccountKeyTO.equals decides.
        accountKeyCheck: {
            if (accountKey == null) {
                if (otherAccountKey == null) {
                    break accountKeyCheck;
                }
            }
            else if (accountKey.equals(otherAccountKey)) {
                break accountKeyCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses factor 59 with 0 for a null key; a base hash of 1 and a null key give (1 + 59) * 59
        // = 3540.
        final int seed = super.hashCode() + 59;
        final AccountKeyTO accountKey = this.accountKey;
        return seed * 59 + ((accountKey == null) ? 0 : accountKey.hashCode());
    }

    @Override
    public boolean isLeaf() {
        // Only after the base check passes is isLeaf also called on a non-null key, whose result
        // is ignored.
        if (super.isLeaf()) {
            if (Objects.nonNull(this.accountKey)) {
                this.accountKey.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        final int version = reader.getProtocolVersion();
        // Mirrors the gate in onMessageSent, so below version 18 reading fails just as writing
        // does.
        if (version < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        this.accountKey = (AccountKeyTO)reader.readObject();
    }

    @Override
    public String toString() {
        return "CloseAllPositionRequestTO(super=" + super.toString() + ", accountKey=" + this.accountKey + ")";
    }

    public CloseAllPositionRequestTO() {}
}
