/*
 * A transfer object for the reply to a settings update that carries one ErrorTO, exposed through
 * getError. The error is written and read as a single object after BaseTransferObject's data, with
 * no protocol version check. It goes through FieldMerger in diff and markIncomplete, and merge
 * builds a new instance from this object and a diff. Equality and hashing combine the error with
 * the base state.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UpdateUserSettingsResponseTO extends BaseTransferObject {
    public static final UpdateUserSettingsResponseTO DEFAULT;
    public ErrorTO error;

    public UpdateUserSettingsResponseTO() {
        // A new response starts with ErrorTO.EMPTY rather than null.
        this.error = ErrorTO.EMPTY;
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.error);
    }

    @Override
    public void diff(BaseTransferObject diffSerializable) {
        super.diff(diffSerializable);
        UpdateUserSettingsResponseTO typedDiffSerializable = (UpdateUserSettingsResponseTO)diffSerializable;
        // The diff's error is passed to FieldMerger.merge first and this object's error second;
        // the cast throws for another type.
        this.error = FieldMerger.merge(typedDiffSerializable.error, this.error);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle current) {
        super.markIncomplete(prev, current);
        UpdateUserSettingsResponseTO typedCurrent = (UpdateUserSettingsResponseTO)current;
        UpdateUserSettingsResponseTO typedPrev = (UpdateUserSettingsResponseTO)prev;
        // With no previous node the result shares this object's error reference; otherwise
        // FieldMerger.delta compares the previous error with this one.
        typedCurrent.error = typedPrev != null ? FieldMerger.delta(typedPrev.error, this.error) : this.error;
    }

    public boolean canEqual(Object other) {
        return other instanceof UpdateUserSettingsResponseTO;
    }

    @Override
    public UpdateUserSettingsResponseTO merge(NodeHandle diff) {
        // checkComplete runs first, then the diff acts as prev when the new instance is filled.
        this.checkComplete();
        UpdateUserSettingsResponseTO result = new UpdateUserSettingsResponseTO();
        this.markIncomplete(diff, result);
        return result;
    }

    public ErrorTO getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UpdateUserSettingsResponseTO)) {
            return false;
        } else {
            UpdateUserSettingsResponseTO other = (UpdateUserSettingsResponseTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$error = this.error;
                Object other$error = other.error;
                // The comparison is null-safe: two null errors match.
                if (this$error == null) {
                    if (other$error != null) {
                        return false;
                    }
                } else if (!this$error.equals(other$error)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $error = this.error;
        // For example, this gives (super.hashCode() + 59) * 59 + 0 when error is null.
        result = result * 59 + ($error == null ? 0 : $error.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.error)) {
                // The nested error is visited only when it is non-null; the result depends on the
                // parent's isLeaf alone.
                this.error.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The cast throws ClassCastException if the stream holds another type here.
        this.error = (ErrorTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "UpdateUserSettingsResponseTO(super=" + super.toString() + ", error=" + this.error + ")";
    }

    static {
        DEFAULT = new UpdateUserSettingsResponseTO();
        DEFAULT.isLeaf();
    }
}
