/*
 * Describes an error as a type, a code, a message and a list of string parameters. The no-argument
 * constructor fills every field with an empty default, and the others pass each argument through
 * requireValue. Fields are sent as errorCode, errorType, message, params and read back in that
 * order, and diff, markIncomplete and merge combine them one by one through FieldMerger. equals
 * and hashCode cover the same four fields plus the results of the base class's own equals and
 * hashCode, and setMessage is the one setter, guarded by checkMutable.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class ErrorTO extends BaseTransferObject {
    public static final ErrorTO EMPTY = new ErrorTO();

    static {
        EMPTY.isLeaf();
    }

    public ErrorTypeEnum errorType;
    public String errorCode;
    public String message;
    public StringListTO params;

    public ErrorTO() {
        this.errorType = ErrorTypeEnum.EMPTY;
        this.errorCode = "";
        this.message = "";
        this.params = StringListTO.getEmpty();
    }

    public ErrorTO(ErrorTypeEnum errorType, String errorCode, String message) {
        // Uses the shared list from StringListTO.getEmpty when no parameters are given.
        this(errorType, errorCode, message, StringListTO.getEmpty());
    }

    public ErrorTO(ErrorTypeEnum errorType, String errorCode, String message, StringListTO params) {
        this.errorType = requireValue(errorType);
        this.errorCode = requireValue(errorCode);
        this.message = requireValue(message);
        this.params = requireValue(params);
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        // errorCode goes before errorType here and in onMessageReceived, so the two orders must
        // stay identical.
        out.writeString(errorCode);
        out.writeObject(errorType);
        out.writeString(message);
        out.writeObject(params);
    }

    @Override
    public void diff(BaseTransferObject target) {
        super.diff(target);
        ErrorTO base = (ErrorTO) target;
        errorCode = FieldMerger.merge(base.errorCode, errorCode);
        errorType = FieldMerger.merge(base.errorType, errorType);
        message = FieldMerger.merge(base.message, message);
        params = FieldMerger.merge(base.params, params);
    }

    @Override
    public void markIncomplete(NodeHandle intermediate, NodeHandle to) {
        super.markIncomplete(intermediate, to);
        ErrorTO toError = (ErrorTO) to;
        ErrorTO other = (ErrorTO) intermediate;
        toError.errorCode = other != null ? FieldMerger.delta(other.errorCode, errorCode) : errorCode;
        toError.errorType = other != null ? FieldMerger.delta(other.errorType, errorType) : errorType;
        toError.message = other != null ? FieldMerger.delta(other.message, message) : message;
        // With no intermediate, the target receives this instance's field values as they are.
        toError.params = other != null ? FieldMerger.delta(other.params, params) : params;
    }

    public boolean isErrorTo(Object o) {
        // Lets equals check symmetry, since a subclass overriding this can refuse equality with a
        // plain ErrorTO.
        return o instanceof ErrorTO;
    }

    @Override
    public ErrorTO merge(NodeHandle target) {
        // Runs checkComplete first, then returns a fresh ErrorTO whose fields markIncomplete sets
        // from this one relative to target.
        checkComplete();
        ErrorTO clone = new ErrorTO();
        markIncomplete(target, clone);
        return clone;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ErrorTypeEnum getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    public StringListTO getParams() {
        return params;
    }

    public void setMessage(String message) {
        checkMutable();
        // checkMutable runs first, so a non-mutable instance is rejected before the new message is
        // stored.
        this.message = requireValue(message);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ErrorTO)) return false;
        final ErrorTO other = (ErrorTO) o;
        // Asking the other side as well keeps a.equals(b) and b.equals(a) in agreement when one of
        // them is a subclass.
        if (!other.isErrorTo(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$errorType = this.errorType;
        final Object other$errorType = other.errorType;
        if (this$errorType == null ? other$errorType != null : !this$errorType.equals(other$errorType)) return false;
        final Object this$errorCode = this.errorCode;
        final Object other$errorCode = other.errorCode;
        if (this$errorCode == null ? other$errorCode != null : !this$errorCode.equals(other$errorCode)) return false;
        final Object this$message = this.message;
        final Object other$message = other.message;
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        final Object this$params = this.params;
        final Object other$params = other.params;
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal errors get equal hash codes, and a
        // null field counts as 0.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final Object $errorType = this.errorType;
        result = result * PRIME + ($errorType == null ? 0 : $errorType.hashCode());
        final Object $errorCode = this.errorCode;
        result = result * PRIME + ($errorCode == null ? 0 : $errorCode.hashCode());
        final Object $message = this.message;
        result = result * PRIME + ($message == null ? 0 : $message.hashCode());
        final Object $params = this.params;
        result = result * PRIME + ($params == null ? 0 : $params.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Once the base class agrees, the type and parameter objects are asked as well.
            if (Objects.nonNull(errorType)) errorType.isLeaf();
            if (Objects.nonNull(params)) params.isLeaf();
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        this.errorCode = in.readString();
        this.errorType = (ErrorTypeEnum) in.readObject();
        this.message = in.readString();
        this.params = (StringListTO) in.readObject();
    }

    @Override
    public String toString() {
        return "ErrorTO(super=" + super.toString() + ", errorType=" + this.errorType + ", errorCode=" + this.errorCode + ", message=" + this.message + ", params=" + this.params + ")";
    }
}
