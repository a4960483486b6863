/*
 * Response record wrapping one CashOrderEditorParametersTO that holds the currencies and available
 * funds the cash order editor shows. The nested object travels whole through writeObject and
 * readObject after the superclass payload. diff and markIncomplete merge it through FieldMerger,
 * and isLeaf visits it after the superclass check.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Response with data to display order editor for cash symbol
 */
@SuppressWarnings("PMD.TooManyMethods")
public class CashOrderParametersResponse extends BaseTransferObject {

    /**
     * Shared instance whose parameters field points at CashOrderEditorParametersTO.DEFAULT; isLeaf
     * is called on it once at class initialisation.
     */
    public static final CashOrderParametersResponse DEFAULT = new CashOrderParametersResponse();

    static {
        DEFAULT.isLeaf();
    }

    /**
     * Parameters for cash order editor (currencies and available funds)
     */
    public CashOrderEditorParametersTO parameters = CashOrderEditorParametersTO.DEFAULT;

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // The nested parameters object is written through writeObject, and onMessageReceived casts
        // readObject back to CashOrderEditorParametersTO.
        out.writeObject(this.parameters);
    }

    @Override
    public void diff(BaseTransferObject to) {
        super.diff(to);
        CashOrderParametersResponse sto = (CashOrderParametersResponse) to;
        this.parameters = FieldMerger.merge(sto.parameters, this.parameters);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        CashOrderParametersResponse tto = (CashOrderParametersResponse) to;
        CashOrderParametersResponse tfrom = (CashOrderParametersResponse) from;
        // A non-null from makes the target's parameters a FieldMerger.delta of the two nested
        // objects; a null from hands this object's parameters reference to the target.
        tto.parameters = tfrom != null ?
            FieldMerger.delta(tfrom.parameters, this.parameters) :
            this.parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CashOrderParametersResponse)) {
            return false;
        }
        CashOrderParametersResponse other = (CashOrderParametersResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Object this$parameters = this.parameters;
        Object other$parameters = other.parameters;
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof CashOrderParametersResponse;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $parameters = this.parameters;
        // A null parameters object contributes 0, so such a response hashes to (super.hashCode() +
        // 59) * 59.
        result = result * 59 + ($parameters == null ? 0 : $parameters.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        // The nested parameters get isLeaf only when the superclass answers true, and the result
        // stays true regardless of what the nested call returns.
        if(super.isLeaf()) {
            if(Objects.nonNull(parameters)){
                this.parameters.isLeaf();
            }
            return true;
        }

        return false;
    }

    /**
     * Parameters for cash order editor (currencies and available funds)
     */
    public CashOrderEditorParametersTO getParameters() {
        return this.parameters;
    }

    @Override
    public CashOrderParametersResponse merge(NodeHandle from) {
        // checkComplete runs on this response before a new one is filled through markIncomplete
        // with from as the base.
        checkComplete();
        CashOrderParametersResponse result = new CashOrderParametersResponse();
        markIncomplete(from, result);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // An object of another type in the stream throws ClassCastException here.
        this.parameters = (CashOrderEditorParametersTO) in.readObject();
    }

    @Override
    public String toString() {
        return "CashOrderParametersResponse(super=" + super.toString() + ", parameters=" + this.parameters + ")";
    }

}
