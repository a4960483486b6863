/*
 * Carries a single URL string as a response, with an empty string as its default. The string is
 * written and read only for protocol version 72 and above, after the superclass's data, and lower
 * versions throw InvalidObjectException in both directions. diff, markIncomplete and merge treat
 * url through FieldMerger.merge and FieldMerger.delta. Equality and hashing combine the superclass
 * result with url.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UrlParamsResponseTO extends BaseTransferObject {

    public static final UrlParamsResponseTO defaultInstance =
            new UrlParamsResponseTO();

    static {
        defaultInstance.isLeaf();
    }

    public String url = "";

    @Override
    public void onMessageSent(DataWriter output)
            throws IOException {
        super.onMessageSent(output);
        int protocolVersion = output.getProtocolVersion();
        // A version below 72 throws only after super.onMessageSent has already run.
        if(protocolVersion >= 72) {
            /**
             * Protocol version limitation: from version 72
             */
            output.writeString(url);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public void diff(BaseTransferObject input) {
        super.diff(input);
        UrlParamsResponseTO other =
                (UrlParamsResponseTO) input;
        this.url = FieldMerger.merge(other.url, url);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        UrlParamsResponseTO toEx = (UrlParamsResponseTO) to;
        UrlParamsResponseTO fromEx = (UrlParamsResponseTO) from;
        // A null fromEx copies url unchanged. Otherwise the field stores
        // FieldMerger.delta(fromEx.url, url).
        toEx.url = ((fromEx == null) ? url : FieldMerger.delta(fromEx.url, url));
    }

    public boolean canEqual(final Object other) {
        return other instanceof UrlParamsResponseTO;
    }

    @Override
    public UrlParamsResponseTO merge(NodeHandle updateRaw) {
        // checkComplete runs before the new instance is built, and the result is always a fresh
        // object, never this.
        checkComplete();
        UrlParamsResponseTO ret = new UrlParamsResponseTO();
        markIncomplete(updateRaw, ret);
        return ret;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UrlParamsResponseTO)) return false;
        final UrlParamsResponseTO other = (UrlParamsResponseTO) o;
        // The reverse canEqual check keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$url = this.url;
        final Object other$url = other.url;
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // For example, with super.hashCode() at 0 and a null url, the result is 59, then 59*59 + 0
        // = 3481.
        int result = PRIME + super.hashCode();
        final Object $url = this.url;
        result = result * PRIME + ($url == null ? 0 : $url.hashCode());
        return result;
    }

    @Override
    public void onMessageReceived(DataReader input)
            throws IOException {
        super.onMessageReceived(input);
        int protocolVersion = input.getProtocolVersion();
        // The read must come after super.onMessageReceived so that it consumes the same bytes, in
        // the same position, that onMessageSent wrote.
        if(protocolVersion >= 72) {
            /**
             * Protocol version limitation: from version 72
             */
            this.url = input.readString();
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public String toString() {
        return "UrlParamsResponseTO(" +
                "super=" + super.toString() +
                ", url=" + url +
                ')';
    }

}
