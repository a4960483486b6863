/*
 * A transfer object for a settings-update request that carries one ListTO of settings, empty by
 * default. It writes and reads that list as a single object with no protocol version check. The
 * list goes through FieldMerger in diff and markIncomplete, and merge builds a new copy from this
 * object and a diff. Equality and hashing combine the list with BaseTransferObject's state.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UpdateUserSettingsRequestTO extends BaseTransferObject {
    public static final UpdateUserSettingsRequestTO DEFAULT = new UpdateUserSettingsRequestTO();
    /**
     * The list starts as ListTO.getEmpty(); setSettings passes replacements through requireValue
     * after checkMutable.
     */
    public ListTO settings;

    public UpdateUserSettingsRequestTO() {
        this.settings = ListTO.getEmpty();
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(this.settings);
    }

    @Override
    public void diff(BaseTransferObject diffSerializable) {
        super.diff(diffSerializable);
        UpdateUserSettingsRequestTO typedDiffSerializable = (UpdateUserSettingsRequestTO)diffSerializable;
        // The diff's list is passed to FieldMerger.merge first and this object's list second.
        this.settings = FieldMerger.merge(typedDiffSerializable.settings, this.settings);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle current) {
        super.markIncomplete(prev, current);
        UpdateUserSettingsRequestTO typedCurrent = (UpdateUserSettingsRequestTO)current;
        UpdateUserSettingsRequestTO typedPrev = (UpdateUserSettingsRequestTO)prev;
        // With no previous node the result gets this same list reference; otherwise
        // FieldMerger.delta compares the previous list with this one.
        typedCurrent.settings = typedPrev != null ? FieldMerger.delta(typedPrev.settings, this.settings) : this.settings;
    }

    public boolean canEqual(Object other) {
        return other instanceof UpdateUserSettingsRequestTO;
    }

    @Override
    public UpdateUserSettingsRequestTO merge(NodeHandle diff) {
        // checkComplete runs before any copying, and the diff then acts as prev in markIncomplete.
        this.checkComplete();
        UpdateUserSettingsRequestTO result = new UpdateUserSettingsRequestTO();
        this.markIncomplete(diff, result);
        return result;
    }

    public void setSettings(ListTO settings) {
        this.checkMutable();
        this.settings = requireValue(settings);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UpdateUserSettingsRequestTO)) {
            return false;
        } else {
            UpdateUserSettingsRequestTO other = (UpdateUserSettingsRequestTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$settings = this.settings;
                Object other$settings = other.settings;
                // Two null lists count as equal, and a null list never equals a non-null one.
                if (this$settings == null) {
                    if (other$settings != null) {
                        return false;
                    }
                } else if (!this$settings.equals(other$settings)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $settings = this.settings;
        // For example, this gives (super.hashCode() + 59) * 59 + 0 when settings is null.
        result = result * 59 + ($settings == null ? 0 : $settings.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(this.settings)) {
                this.settings.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The cast throws ClassCastException if the stream holds something other than a ListTO
        // here.
        this.settings = (ListTO) reader.readObject();
    }

    @Override
    public String toString() {
        return "UpdateUserSettingsRequestTO(super=" + super.toString() + ", settings=" + this.settings + ")";
    }

    static {
        // DEFAULT was already created by its field initializer, which runs before this block, so
        // isLeaf is called on a built instance.
        DEFAULT.isLeaf();
    }
}
