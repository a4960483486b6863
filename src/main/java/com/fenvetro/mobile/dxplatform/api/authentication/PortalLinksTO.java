/*
 * Carries four link strings (sign-in, sign-up, password reset, end user agreement) as a transfer
 * object and moves them to and from the wire through DataReader and DataWriter. Reading and
 * writing share one field order and one version gate: versions below 38 are refused, and the
 * agreement link is present only from 79 on. diff folds another instance's values into this one
 * through FieldMerger.merge. markIncomplete fills a target instance with per-field
 * FieldMerger.delta results, and merge chains checkComplete and markIncomplete into a fresh
 * instance.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Portal links packet.
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Getter
@ToString(callSuper = true)
public class PortalLinksTO extends BaseTransferObject {
    /**
     * Shared default instance; the static block below calls isLeaf on it once when the class
     * loads.
     */
    public static final PortalLinksTO DEFAULT13 = new PortalLinksTO();

    /**
     * Every link starts as an empty string, so a message read at a version below 79 leaves
     * endUserAgreementLink as "".
     */
    public String signInLink = "";
    public String signUpLink = "";
    public String passwordResetLink = "";
    public String endUserAgreementLink = "";

    static {

        // The boolean result of isLeaf is discarded here.
        DEFAULT13.isLeaf();
    }

    public boolean canEqual(final Object other) {
        return other instanceof PortalLinksTO;
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        int protocolVersion = reader.getProtocolVersion();
        // Both read and write reject versions below 38 with InvalidObjectException before touching
        // any field, so nothing is partly read or written.
        if (protocolVersion < 38) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // the end user agreement link is only transferred from protocol version 79 on
        if (protocolVersion >= 79) {
            this.endUserAgreementLink = reader.readString();
        }
        // The read order must stay identical to the write order in onMessageSent; at version 78,
        // for example, exactly three strings are read: reset, sign-in, sign-up.
        this.passwordResetLink = reader.readString();
        this.signInLink = reader.readString();
        this.signUpLink = reader.readString();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        int protocolVersion = writer.getProtocolVersion();
        if (protocolVersion < 38) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // the end user agreement link is only transferred from protocol version 79 on
        if (protocolVersion >= 79) {
            writer.writeString(this.endUserAgreementLink);
        }
        writer.writeString(this.passwordResetLink);
        writer.writeString(this.signInLink);
        writer.writeString(this.signUpLink);
    }

    @Override
    public void diff(BaseTransferObject into) {
        super.diff(into);
        // The cast throws ClassCastException if a different transfer object type is passed in.
        PortalLinksTO to = (PortalLinksTO)into;
        // Each field is replaced by FieldMerger.merge of the incoming value and the current one,
        // and the result is stored on this instance, not on into.
        this.endUserAgreementLink = FieldMerger.merge(to.endUserAgreementLink, this.endUserAgreementLink);
        this.passwordResetLink = FieldMerger.merge(to.passwordResetLink, this.passwordResetLink);
        this.signInLink = FieldMerger.merge(to.signInLink, this.signInLink);
        this.signUpLink = FieldMerger.merge(to.signUpLink, this.signUpLink);
    }

    @Override
    public void markIncomplete(NodeHandle self, NodeHandle delta) {
        super.markIncomplete(self, delta);
        PortalLinksTO payload = (PortalLinksTO)delta;
        PortalLinksTO targetDelta = (PortalLinksTO)self;
        // With a null self, the payload receives this instance's values unchanged; otherwise each
        // field receives FieldMerger.delta against the matching field of self.
        payload.endUserAgreementLink = (targetDelta != null) ? FieldMerger.delta(targetDelta.endUserAgreementLink, this.endUserAgreementLink) : this.endUserAgreementLink;
        payload.passwordResetLink = (targetDelta != null) ? FieldMerger.delta(targetDelta.passwordResetLink, this.passwordResetLink) : this.passwordResetLink;
        payload.signInLink = (targetDelta != null) ? FieldMerger.delta(targetDelta.signInLink, this.signInLink) : this.signInLink;
        payload.signUpLink = (targetDelta != null) ? FieldMerger.delta(targetDelta.signUpLink, this.signUpLink) : this.signUpLink;
    }

    @Override
    public PortalLinksTO merge(NodeHandle merge) {
        // checkComplete runs before anything is built; markIncomplete then writes into the new
        // object, with the handle passed in acting as self.
        checkComplete();
        PortalLinksTO to = new PortalLinksTO();
        markIncomplete(merge, to);
        return to;
    }
}
