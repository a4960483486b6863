/*
 * Carries a request made of a URL string, a ListTO of parameters and a ThemeEnum, which default to
 * an empty string, ListTO.getEmpty() and LIGHT. onMessageSent and onMessageReceived write and read
 * the three fields in one fixed order, and both throw InvalidObjectException below protocol
 * version 72. diff folds another instance's fields into this one through FieldMerger.merge. merge
 * checks completeness, then builds a new instance that markIncomplete fills from this object,
 * either as plain copies or as FieldMerger.delta against the update. Each setter checks mutability
 * before it stores a value passed through requireValue.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UrlParamsRequestTO extends BaseTransferObject {

    /**
     * The static block calls isLeaf on this shared instance once, when the class loads, and that
     * call also reaches its default params list and theme.
     */
    public static final UrlParamsRequestTO defaultInstance =
            new UrlParamsRequestTO();

    static {
        defaultInstance.isLeaf();
    }

    public String url = "";
    public com.fenvetro.pipestone.api.util.ListTO params =
            ListTO.getEmpty();
    public ThemeEnum theme =
            ThemeEnum.LIGHT;

    @Override
    public void onMessageSent(DataWriter output)
            throws IOException {
        super.onMessageSent(output);
        // The version check runs after super.onMessageSent, so the superclass has already written
        // its part when a version below 72 throws.
        int protocolVersion = output.getProtocolVersion();
        if(protocolVersion >= 72) {
            /**
             * Protocol version limitation: from version 72
             */
            output.writeObject(params);
            output.writeObject(theme);
            output.writeString(url);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public void diff(BaseTransferObject input) {
        super.diff(input);
        // The cast throws ClassCastException when input is any other BaseTransferObject type.
        UrlParamsRequestTO other =
                (UrlParamsRequestTO) input;
        this.params = FieldMerger.merge(other.params, params);
        this.theme = FieldMerger.merge(other.theme, theme);
        this.url = FieldMerger.merge(other.url, url);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        UrlParamsRequestTO toEx = (UrlParamsRequestTO) to;
        UrlParamsRequestTO fromEx = (UrlParamsRequestTO) from;
        // With a null from object each field is copied unchanged. Otherwise each field becomes
        // FieldMerger.delta of the from value and this object's value.
        toEx.params = ((fromEx == null) ? params : FieldMerger.delta(fromEx.params, params));
        toEx.theme = ((fromEx == null) ? theme : FieldMerger.delta(fromEx.theme, theme));
        toEx.url = ((fromEx == null) ? url : FieldMerger.delta(fromEx.url, url));
    }

    public boolean canEqual(final Object other) {
        return other instanceof UrlParamsRequestTO;
    }

    @Override
    public UrlParamsRequestTO merge(NodeHandle updateRaw) {
        checkComplete();
        UrlParamsRequestTO ret = new UrlParamsRequestTO();
        markIncomplete(updateRaw, ret);
        return ret;
    }

    public void setParams(com.fenvetro.pipestone.api.util.ListTO params) {
        checkMutable();
        this.params = requireValue(params);
    }

    public void setTheme(ThemeEnum theme) {
        checkMutable();
        this.theme = requireValue(theme);
    }

    public void setUrl(String url) {
        checkMutable();
        this.url = requireValue(url);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UrlParamsRequestTO)) return false;
        final UrlParamsRequestTO other = (UrlParamsRequestTO) o;
        // canEqual is asked from the other side, so a subclass that narrows canEqual does not
        // compare equal to a plain instance, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$url = this.url;
        final Object other$url = other.url;
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$params = this.params;
        final Object other$params = other.params;
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        final Object this$theme = this.theme;
        final Object other$theme = other.theme;
        if (this$theme == null ? other$theme != null : !this$theme.equals(other$theme)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + super.hashCode();
        final Object $url = this.url;
        result = result * PRIME + ($url == null ? 0 : $url.hashCode());
        final Object $params = this.params;
        result = result * PRIME + ($params == null ? 0 : $params.hashCode());
        final Object $theme = this.theme;
        result = result * PRIME + ($theme == null ? 0 : $theme.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // Subfields are visited only when the superclass returns true. Their own results are
        // ignored, and true is returned whatever they report.
        boolean hasLeaf = super.isLeaf();
        if(hasLeaf) {
            /* Propagate to subfields */
            if(!(params == null)) {
                params.isLeaf();
            }
            if (!(theme == null)) {
                theme.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader input)
            throws IOException {
        super.onMessageReceived(input);
        int protocolVersion = input.getProtocolVersion();
        if(protocolVersion >= 72) {
            /**
             * Protocol version limitation: from version 72
             */
            this.params = (com.fenvetro.pipestone.api.util.ListTO) input.readObject();
            this.theme = (ThemeEnum) input.readObject();
            this.url = input.readString();
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public String toString() {
        return "UrlParamsRequestTO(" +
                "super=" + super.toString() +
                ", url=" + url +
                ", params=" + params +
                ", theme=" + theme +
                ')';
    }

}
