/*
 * Pairs a UserSettingsEnum tag with an arbitrary NodeHandle payload, defaulting to
 * UserSettingsEnum.DEFAULT and VoidTO.EMPTY. On the wire the payload comes before the tag, while
 * equals, hashCode and toString take the tag first. diff and markIncomplete run both fields
 * through FieldMerger, and merge builds a new instance from this object and a diff. isLeaf visits
 * each non-null field and returns the parent's verdict.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class UserSettingWrapperTO extends BaseTransferObject {
    public static final UserSettingWrapperTO DEFAULT;

    public UserSettingsEnum userSettingsEnum;
    /**
     * The payload can be any NodeHandle; its concrete type is whatever was written to the stream.
     */
    public NodeHandle data;

    public UserSettingWrapperTO() {
        this.userSettingsEnum = UserSettingsEnum.DEFAULT;
        this.data = VoidTO.EMPTY;
    }
    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // data is written before userSettingsEnum, and onMessageReceived reads them in that same
        // order.
        writer.writeObject(this.data);
        writer.writeObject(this.userSettingsEnum);
    }

    @Override
    public void diff(BaseTransferObject diffSerializable) {
        super.diff(diffSerializable);
        UserSettingWrapperTO typedDiffSerializable = (UserSettingWrapperTO)diffSerializable;
        // For both fields, the diff's value goes to FieldMerger.merge first and this object's
        // value second.
        this.data = FieldMerger.merge(typedDiffSerializable.data, this.data);
        this.userSettingsEnum = FieldMerger.merge(typedDiffSerializable.userSettingsEnum, this.userSettingsEnum);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle current) {
        super.markIncomplete(prev, current);
        UserSettingWrapperTO typedCurrent = (UserSettingWrapperTO)current;
        UserSettingWrapperTO typedPrev = (UserSettingWrapperTO)prev;
        // With no previous node both fields are copied by reference; otherwise each goes through
        // FieldMerger.delta with the previous value first.
        typedCurrent.data = typedPrev != null ? FieldMerger.delta(typedPrev.data, this.data) : this.data;
        typedCurrent.userSettingsEnum = typedPrev != null ? FieldMerger.delta(typedPrev.userSettingsEnum, this.userSettingsEnum) : this.userSettingsEnum;
    }

    public boolean canEqual(Object other) {
        return other instanceof UserSettingWrapperTO;
    }

    @Override
    public UserSettingWrapperTO merge(NodeHandle diff) {
        // checkComplete runs first, then the diff acts as prev while the new instance is filled.
        this.checkComplete();
        UserSettingWrapperTO result = new UserSettingWrapperTO();
        this.markIncomplete(diff, result);
        return result;
    }

    public void setData(NodeHandle data) {
        this.checkMutable();
        // Both setters call checkMutable before requireValue and the store.
        this.data = requireValue(data);
    }

    public void setUserSettingsEnum(UserSettingsEnum userSettingsEnum) {
        this.checkMutable();
        this.userSettingsEnum = requireValue(userSettingsEnum);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UserSettingWrapperTO)) {
            return false;
        } else {
            UserSettingWrapperTO other = (UserSettingWrapperTO)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // The tag is compared first and then the payload, each null-safely.
                Object this$userSettingsEnum = this.userSettingsEnum;
                Object other$userSettingsEnum = other.userSettingsEnum;
                if (this$userSettingsEnum == null) {
                    if (other$userSettingsEnum != null) {
                        return false;
                    }
                } else if (!this$userSettingsEnum.equals(other$userSettingsEnum)) {
                    return false;
                }

                Object this$data = this.data;
                Object other$data = other.data;
                if (this$data == null) {
                    if (other$data != null) {
                        return false;
                    }
                } else if (!this$data.equals(other$data)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object $userSettingsEnum = this.userSettingsEnum;
        // The tag and then the payload fold in as result * 59 + h, with 0 for null. These are the
        // same two fields equals compares.
        result = result * 59 + ($userSettingsEnum == null ? 0 : $userSettingsEnum.hashCode());
        Object $data = this.data;
        result = result * 59 + ($data == null ? 0 : $data.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // data is visited before the tag, and a null field is skipped.
            if (Objects.nonNull(this.data)) {
                this.data.isLeaf();
            }

            if (Objects.nonNull(this.userSettingsEnum)) {
                this.userSettingsEnum.isLeaf();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // The casts throw ClassCastException if the stream holds unexpected types at these
        // positions.
        this.data = (NodeHandle) reader.readObject();
        this.userSettingsEnum = (UserSettingsEnum) reader.readObject();
    }

    @Override
    public String toString() {
        return "UserSettingWrapperTO(super=" + super.toString() + ", userSettingsEnum=" + this.userSettingsEnum + ", data=" + this.data + ")";
    }

    static {
        // DEFAULT is built and passed through isLeaf once, when the class loads.
        DEFAULT = new UserSettingWrapperTO();
        DEFAULT.isLeaf();
    }
}
