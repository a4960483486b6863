/*
 * Holds one token string on top of the authorization data of AbstractAuthorizationDataTO and
 * serialises it after the superclass fields. diff, markIncomplete and merge apply the same
 * per-field FieldMerger pattern as the other transfer objects here to that single token.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Authorization data with a single sign-on token. It is used for SSO authorization.
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SSOTokenTO extends AbstractAuthorizationDataTO {
    public static final SSOTokenTO DEFAULT14 = new SSOTokenTO();

    /**
     * Defaults to an empty string, both for DEFAULT14 and for instances made with the no-argument
     * constructor.
     */
    public String token = "";

    static {

        DEFAULT14.isLeaf();
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof SSOTokenTO;
    }

    public SSOTokenTO(String token) {

        // The value passes through BaseTransferObject.requireValue before it is stored, and isLeaf
        // is then called just as the static block does for DEFAULT14.
        this.token = BaseTransferObject.requireValue(token);
        isLeaf();
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The superclass data is read first, then the token, mirroring onMessageSent.
        this.token = reader.readString();
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeString(this.token);
    }

    @Override
    public void diff(BaseTransferObject into) {
        super.diff(into);
        SSOTokenTO to = (SSOTokenTO)into;
        this.token = FieldMerger.merge(to.token, this.token);
    }

    @Override
    public void markIncomplete(NodeHandle self, NodeHandle delta) {
        super.markIncomplete(self, delta);
        SSOTokenTO payload = (SSOTokenTO)delta;
        SSOTokenTO targetDelta = (SSOTokenTO)self;
        // A null self copies the token as is; otherwise the payload gets FieldMerger.delta of
        // self's token and this one.
        payload.token = (targetDelta != null) ? FieldMerger.delta(targetDelta.token, this.token) : this.token;
    }

    @Override
    public SSOTokenTO merge(NodeHandle merge) {
        // checkComplete guards the call, then a new instance is filled by markIncomplete and
        // returned.
        checkComplete();
        SSOTokenTO to = new SSOTokenTO();
        markIncomplete(merge, to);
        return to;
    }
}
